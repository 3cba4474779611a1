package views.html.utils

import play.twirl.api._
import play.twirl.api.TemplateMagic._
import play.data.Form
import play.i18n.Messages
import scala.collection.JavaConverters._

object formErrors extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[Form[_],play.twirl.api.HtmlFormat.Appendable] {

  def apply(form: Form[_]):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
Seq[Any](_display_(if(form.hasErrors) {_display_(Seq[Any](format.raw("""<div class="alert alert-error"><ul>
"""),_display_(for((field, errors) <- form.errors.asScala.toSeq; e <- errors.asScala) yield {_display_(Seq[Any](format.raw("""<li>"""),_display_(if(field.nonEmpty) {_display_(Seq[Any](_display_(field),format.raw(""": """)))}),_display_(Messages.get(e.message)),format.raw("""</li>
""")))}),format.raw("""</ul></div>""")))}))
      }
    }
  }

  def render(form:Form[_]): play.twirl.api.HtmlFormat.Appendable = apply(form)

  def f:((Form[_]) => play.twirl.api.HtmlFormat.Appendable) = (form) => apply(form)

  def ref: this.type = this

}
