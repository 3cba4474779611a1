/*
 * Builds the HTML for the top navigation bar and marks as active whichever menu entry matches the
 * given section name. Menu entries wrapped in allowed(...) appear only when that helper lets the
 * listed permissions through; the Dashboard, profile, logout and Help & Support entries are always
 * written. A status row below the menu shows failover warnings or a new-version notice, plus seat
 * counts read from SeatReservation, License and Lease. The username comes from
 * Http.Context.Implicit.request, so rendering needs a Play HTTP context bound to the current
 * thread.
 */
package views.html.layout

import com.talnolio.ls.Constants
import com.talnolio.ls.commons.Version
import com.talnolio.ls.service.FailoverManager
import com.talnolio.ls.util.ViewHelper
import play.mvc.Http

/**
 * Twirl template singleton taking one String parameter; values passed through _display_ are
 * escaped as HTML, while format.raw text is written as is.
 */
object header extends _root_.play.twirl.api.BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,_root_.play.twirl.api.Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with _root_.play.twirl.api.Template1[String,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * Each item compares section with ==, or passes it to a ViewHelper predicate, to decide whether
   * to emit class="active". For example, section equal to Constants.SECTION_LICENSES activates the
   * Licenses entry, but only if allowed(Permission.VIEW_LICENSES) renders that entry at all. Users
   * & Groups is active for either ViewHelper.isUsersAndGroupsMenuSection or
   * SECTION_UAG_REBEL_CLIENT.
   */
  def apply(section: String):play.twirl.api.HtmlFormat.Appendable = {
    // Joins the sequence of raw and displayed fragments into one Appendable, keeping their order
    // as the output order.
    _display_ {
      {


import models._
import controllers.routes
import views.html.utils._

// The red-warning branch runs when this server is a failover and sees the primary as down
// (cached), or when it has a failover that is not up; only then is the version check skipped.
// Example: a failover server with the primary down prints the primary-down link, no version
// notice, and also the yellow failover notice, because amIFailover() is tested again on its own.
// When no warning applies and Version.isLatestVersion() is false, latestVersion() is shown twice,
// in the link and in the text. Seat counts print as reserved/total, so 3 reserved of 10 managed
// seats reads "3/10". FailoverManager.getInstance() is called again for each check instead of
// being held in a local value.
Seq[Any](format.raw("""

"""),format.raw("""
"""),format.raw("""
"""),format.raw("""<div class="navbar navbar-inverse navbar-static-top">
    <div class="navbar-inner">
        <div class="container">
          <a class="btn btn-navbar" data-toggle="collapse" data-target=".nav-collapse">
            <span class="icon-bar"></span>
            <span class="icon-bar"></span>
            <span class="icon-bar"></span>
          </a>
          <a class="brand" href=""""),_display_(routes.Dashboard.index()),format.raw(""""><img src='"""),_display_(routes.Assets.at("images/logo.png")),format.raw("""' height="37" width="276" alt="License Server"></a>
          <div class="pull-right"></div>
          <div class="nav-collapse subnav-collapse">
            <ul class="nav top-right-section pull-right">
              """),format.raw("""
              
              """),_display_(allowed(Permission.MANAGE_USERS, Permission.MANAGE_ROLES, Permission.MANAGE_CONFIGURATION) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<li """),_display_(if(ViewHelper.isConfigurationMenuOtherThanUserProfileSection(section)) {_display_(Seq[Any](format.raw("""class="active"""")))}),format.raw("""><a href=""""),_display_(routes.LicenseServerUsers.index()),format.raw(""""><i class="icon-cogs xx-big"></i>Configuration</a></li>
              """)))}),format.raw("""
              """),format.raw("""<li """),_display_(if(section == Constants.SECTION_CONFIGURATION_USER_PROFILE) {_display_(Seq[Any](format.raw("""class="active"""")))}),format.raw("""><a href=""""),_display_(routes.LicenseServerUsers.settings()),format.raw(""""><i class="icon-user xx-big"></i> """),_display_(Http.Context.Implicit.request.username),format.raw("""</a></li>
              <li class="logout"><a href=""""),_display_(routes.Application.logout()),format.raw("""" title="Logout"><i class="icon-unlock x-big"></i><i class="icon-lock x-big"></i></a></li>
            </ul>
            <ul class="nav main-menu">
              <li """),_display_(if(section == Constants.SECTION_DASHBOARD) {_display_(Seq[Any](format.raw("""class="active"""")))}),format.raw("""><a href=""""),_display_(routes.Dashboard.index()),format.raw(""""><i class="icon-dashboard"></i> Dashboard</a></li>
              
              """),_display_(allowed(Permission.VIEW_LICENSES) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<li """),_display_(if(section == Constants.SECTION_LICENSES) {_display_(Seq[Any](format.raw("""class="active"""")))}),format.raw("""><a href=""""),_display_(routes.Licenses.index()),format.raw(""""><i class="icon-briefcase"></i> Licenses</a></li>
              """)))}),format.raw("""
              """),_display_(allowed(Permission.MANAGE_ACCESS_TOKENS) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<li """),_display_(if(ViewHelper.isUsersAndGroupsMenuSection(section) || section == Constants.SECTION_UAG_REBEL_CLIENT) {_display_(Seq[Any](format.raw("""class="active"""")))}),format.raw("""><a href=""""),_display_(routes.RebelUsers.groups()),format.raw(""""><i class="icon-key"></i> Users & Groups</a></li>
              """)))}),format.raw("""
              
              """),_display_(allowed(Permission.VIEW_HISTORY, Permission.VIEW_REPORTS) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<li """),_display_(if(ViewHelper.isAnalyticsMenuSection(section)) {_display_(Seq[Any](format.raw("""class="active"""")))}),format.raw("""><a href=""""),_display_(routes.Charts.usageHistory()),format.raw(""""><i class="icon-bar-chart"></i> Analytics & Reporting</a></li>
              """)))}),format.raw("""

              """),format.raw("""<li """),_display_(if(section == Constants.SECTION_HELP_AND_SUPPORT) {_display_(Seq[Any](format.raw("""class="active"""")))}),format.raw("""><a href=""""),_display_(routes.Tickets.index()),format.raw(""""><i class="icon-phone"></i> Help &amp; Support</a></li>
            </ul>
          </div>
          <div class="header-bottom-row">
            <div class="pull-left">
              """),_display_(if((FailoverManager.getInstance().amIFailover() && FailoverManager.getInstance().isPrimaryDownCached()) || (FailoverManager.getInstance().doIHaveFailover() && !FailoverManager.getInstance().isFailoverUp()) ) {_display_(Seq[Any](format.raw("""

                """),_display_(if(FailoverManager.getInstance().amIFailover() && FailoverManager.getInstance().isPrimaryDownCached()) {_display_(Seq[Any](format.raw("""
                  """),format.raw("""<span class="red big-status"><a class="red" href=""""),_display_(FailoverManager.getInstance().getPrimaryAddress()),format.raw("""">Primary server</a> is down.</span>&nbsp;
                """)))}),format.raw("""
                """),_display_(if(FailoverManager.getInstance().doIHaveFailover() && !FailoverManager.getInstance().isFailoverUp()) {_display_(Seq[Any](format.raw("""
                  """),format.raw("""<span class="red big-status"><a class="red" href=""""),_display_(FailoverManager.getInstance().getFailoverAddress()),format.raw("""">Failover server</a> is down.</span>&nbsp;
                """)))}),format.raw("""

              """)))} else {_display_(Seq[Any](format.raw("""
                """),_display_(if(!Version.isLatestVersion()) {_display_(Seq[Any](format.raw("""
                  """),format.raw("""<span class="green big-status"><a href="http://dl.example/license-server/license-server-"""),_display_(Version.latestVersion()),format.raw(""".zip" target="_blank">New version """),_display_(Version.latestVersion()),format.raw("""</a> is available!</span>&nbsp;
                """)))}),format.raw("""
              """)))}),format.raw("""
              """),_display_(if(FailoverManager.getInstance().amIFailover()) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<span class="yellow">This server is configured as a failover server now. All local configuration is overwritten with settings from the primary server.</span>
              """)))}),format.raw("""
            """),format.raw("""</div>
            <div class="pull-right">
              Managed seats: <a href=""""),_display_(routes.RebelUsers.users("managed")),format.raw("""">"""),_display_(SeatReservation.getReservedSeatCount),format.raw("""/"""),_display_(License.getTotalManagedSeatsCount),format.raw("""</a>
              | Floating seats: <a href=""""),_display_(routes.RebelUsers.users("floating")),format.raw("""">"""),_display_(Lease.getActiveFloatingLeasesCount),format.raw("""/"""),_display_(License.getTotalFloatingSeatsCount),format.raw("""</a>
            </div>
          </div>
        </div>
    </div>
</div>"""))
      }
    }
  }

  // Same output as apply; this is the entry point named by the template interface.
  def render(section:String): play.twirl.api.HtmlFormat.Appendable = apply(section)

  // Function form of apply, for callers that pass the template as a value.
  def f:((String) => play.twirl.api.HtmlFormat.Appendable) = (section) => apply(section)

  // Returns this object typed as its own singleton type.
  def ref: this.type = this

}
