/*
 * Renders the failover settings form as HTML inside the shared main layout, under the failover
 * configuration section. The form posts to the failoverSave route and lists the form's errors
 * above text inputs for url and token. A Test connection button carries the failoverTestConnection
 * route in its data-url attribute, and a Cancel link goes back to failoverIndex. apply builds the
 * markup, while render and f only forward to it.
 */
package views.html.settings

import com.talnolio.ls.Constants
import play.twirl.api._
import play.twirl.api.TemplateMagic._
import play.data._
import play.core.j.PlayMagicForJava._
import scala.collection.JavaConverters._

import play.mvc.Http.Context.Implicit._

import controllers.routes
import views.html._
import views.html.layout.main
import views.html.utils.formErrors

object failoverIndex extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[Form[models.Setting.FailoverSettings],play.twirl.api.HtmlFormat.Appendable] {

  import helper._

  /**
   * Field values and errors are read straight from f, so a form rebound after a failed save shows
   * the entered url and token again, along with the messages from formErrors.
   */
  def apply/*1.2*/(f: Form[models.Setting.FailoverSettings]):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
/**
 * Every inputText call in the body picks up this implicit, so each field is wrapped in the
 * bootstrapInput layout instead of the helper's default markup.
 */
implicit def implicitField: FieldConstructor = FieldConstructor(views.html.utils.bootstrapInput.f)
// The Test connection button has type button, so clicking it does not submit the form; only the
// Save button posts to failoverSave.
Seq[Any](format.raw/*1.40*/("""

"""),format.raw("""
"""),format.raw/*4.1*/("""

"""),_display_(/*6.2*/main(Constants.SECTION_CONFIGURATION_FAILOVER, "failover")/*6.60*/ {_display_(Seq[Any](format.raw/*6.62*/("""
  """),format.raw/*7.3*/("""<div class="row">
    <div class="boxed span5">
      <div class="boxed-header">
        <h3>Failover Settings</h3>
      </div>
      """),_display_(/*12.8*/helper/*12.14*/.form(routes.SettingsController.failoverSave(), 'class -> "toggleable")/*12.85*/ {_display_(Seq[Any](format.raw/*12.87*/("""
        """),_display_(/*13.10*/formErrors(f)),format.raw/*13.22*/("""

        """),_display_(/*15.10*/inputText(f("url"), 'placeholder -> "Primary URL", 'class -> "span4")),format.raw/*15.79*/("""
        """),_display_(/*16.10*/inputText(f("token"), 'placeholder -> "API Key of Primary", 'class -> "span4")),format.raw/*16.86*/("""
        
        """),format.raw/*18.9*/("""<div class="control-group ">
          <div class="controls">
            <button type="button" id="testConnection" class="btn" data-url=""""),_display_(/*20.79*/routes/*20.85*/.SettingsController.failoverTestConnection()),format.raw/*20.128*/("""">Test connection</button>
          </div>
        </div>
        
        <button type="submit" class="btn btn-primary">Save</button>
        <a href=""""),_display_(/*25.19*/routes/*25.25*/.SettingsController.failoverIndex()),format.raw/*25.59*/("""" class="btn">Cancel</a>
      """)))}),format.raw/*26.8*/("""
    """),format.raw/*27.5*/("""</div>
  </div>
""")))}))
      }
    }
  }

  def render(f:Form[models.Setting.FailoverSettings]): play.twirl.api.HtmlFormat.Appendable = apply(f)

  def f:(Form[models.Setting.FailoverSettings]) => play.twirl.api.HtmlFormat.Appendable = (f) => apply(f)

  def ref: this.type = this

}
