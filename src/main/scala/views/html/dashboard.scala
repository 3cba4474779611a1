package views.html

import com.talnolio.ls.Constants
import play.twirl.api._
import play.twirl.api.TemplateMagic._

import views.html.layout.main

object dashboard extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template0[play.twirl.api.HtmlFormat.Appendable] {

  def apply():play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
Seq[Any](_display_(main(Constants.SECTION_DASHBOARD, "Dashboard") {_display_(Seq[Any](format.raw("""
<h3>Dashboard</h3>
<p>Managed seats in use: """),_display_(models.SeatReservation.getReservedSeatCount),format.raw(""" of """),_display_(models.License.getTotalManagedSeatsCount),format.raw(""".
Floating seats in use: """),_display_(models.Lease.getActiveFloatingLeasesCount),format.raw(""" of """),_display_(models.License.getTotalFloatingSeatsCount),format.raw(""".</p>
""")))}))
      }
    }
  }

  def render(): play.twirl.api.HtmlFormat.Appendable = apply()

  def f:(() => play.twirl.api.HtmlFormat.Appendable) = () => apply()

  def ref: this.type = this

}
