/*
 * Renders the failover landing page by reading the FailoverManager singleton at render time, so
 * the template takes no arguments and its output follows whatever that manager reports on each
 * call. Inside the main layout it picks one of three blocks. The first shows this instance's own
 * failover address with a link to deleteMyFailover. The second explains the feature and links to
 * failoverEdit when no primary address is set. The third shows the primary address with edit and
 * failoverConfigDelete links. render and f just call apply.
 */
package views.html.settings

import com.talnolio.ls.Constants
import com.talnolio.ls.service.FailoverManager
import play.twirl.api._
import play.twirl.api.TemplateMagic._
import play.data._
import play.core.j.PlayMagicForJava._
import scala.collection.JavaConverters._

import play.mvc.Http.Context.Implicit._

import controllers.routes
import views.html.layout.main

object firstScreen extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template0[play.twirl.api.HtmlFormat.Appendable] {

  /**
   * The checks run in order. doIHaveFailover is tested first, so an instance that has a failover
   * shows only that block even if a primary address is also set. A null getPrimaryAddress then
   * selects the unconfigured text, and any non-null address is printed twice, as both the link
   * target and the link text.
   */
  def apply():play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
Seq[Any](format.raw/*1.2*/("""

"""),format.raw/*3.1*/("""
"""),_display_(/*5.2*/main(Constants.SECTION_CONFIGURATION_FAILOVER, "failover")/*5.60*/ {_display_(Seq[Any](format.raw/*5.62*/("""
  """),format.raw/*6.3*/("""<div class="row">
    <div class="boxed span5">
      <div class="boxed-header">
        <h3>Failover Settings</h3>
      </div>
      """),_display_(if (FailoverManager.getInstance().doIHaveFailover()) {_display_(Seq[Any](format.raw/*11.8*/("""
        """),format.raw/*12.9*/("""Instance has a failover at <a href=""""),_display_(/*12.46*/FailoverManager/*12.61*/.getInstance.getFailoverAddress),format.raw/*12.91*/("""">"""),_display_(/*12.94*/FailoverManager/*12.109*/.getInstance.getFailoverAddress),format.raw/*12.140*/("""</a><br/>
        <a href=""""),_display_(/*13.19*/routes/*13.25*/.SettingsController.deleteMyFailover()),format.raw/*13.63*/("""" class="act act-danger">Remove failover configuration</a>
      """)))}/*14.9*/else/*14.14*/{_display_(Seq[Any](format.raw/*14.15*/("""
        """),_display_(if (FailoverManager.getInstance().getPrimaryAddress == null) {_display_(Seq[Any](format.raw/*15.87*/("""
          """),format.raw/*16.11*/("""<p>License Server server can be configured as a failover to another <strong>primary</strong>  server. 
            If the primary server goes down, JRebel automatically falls back to the failover server, 
            so that developers won’t be affected.</p>
          Failover not currently configured.<br/>
          <a href=""""),_display_(/*20.21*/routes/*20.27*/.SettingsController.failoverEdit()),format.raw/*20.60*/("""" class="act act-primary">Configure this instance as a failover.</a>
        """)))}/*21.11*/else/*21.16*/{_display_(Seq[Any](format.raw/*21.17*/("""
          """),format.raw/*22.11*/("""Instance configured as a failover for <a href=""""),_display_(/*22.59*/FailoverManager/*22.74*/.getInstance.getPrimaryAddress),format.raw/*22.104*/("""">"""),_display_(/*22.107*/FailoverManager/*22.122*/.getInstance.getPrimaryAddress),format.raw/*22.152*/("""</a>.
          <br/>
          <br/>
          <a href=""""),_display_(/*25.21*/routes/*25.27*/.SettingsController.failoverEdit()),format.raw/*25.60*/("""" class="act act-primary">Edit Configuration</a> <a href=""""),_display_(/*25.118*/routes/*25.124*/.SettingsController.failoverConfigDelete()),format.raw/*25.166*/("""" class="act act-danger">Remove</a>
        """)))}),format.raw/*26.10*/("""
      """)))}),format.raw/*27.8*/("""
    """),format.raw/*28.5*/("""</div>
  </div>
""")))}))
      }
    }
  }

  def render(): play.twirl.api.HtmlFormat.Appendable = apply()

  // Exposes apply as a zero-argument function value; like render, it rebuilds the page from the
  // manager's current state each time it is called.
  def f:(() => play.twirl.api.HtmlFormat.Appendable) = () => apply()

  def ref: this.type = this

}
