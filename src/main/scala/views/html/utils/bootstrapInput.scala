package views.html.utils

import play.twirl.api._
import play.twirl.api.TemplateMagic._
import views.html.helper.FieldElements

object bootstrapInput extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[FieldElements,play.twirl.api.HtmlFormat.Appendable] {

  def apply(elements: FieldElements):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
Seq[Any](format.raw("""<div class="control-group """),_display_(if(elements.hasErrors) {_display_(Seq[Any](format.raw("""error""")))}),format.raw("""">
  <label class="control-label" for=""""),_display_(elements.id),format.raw("""">"""),_display_(elements.label(elements.lang)),format.raw("""</label>
  <div class="controls">"""),_display_(elements.input),format.raw("""<span class="help-inline">"""),_display_(elements.errors(elements.lang).mkString(", ")),format.raw("""</span></div>
</div>"""))
      }
    }
  }

  def render(elements:FieldElements): play.twirl.api.HtmlFormat.Appendable = apply(elements)

  def f:((FieldElements) => play.twirl.api.HtmlFormat.Appendable) = (elements) => apply(elements)

  def ref: this.type = this

}
