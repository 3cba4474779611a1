/*
 * Builds HandlerRef values that tie each controllers.Charts action to a description of its route.
 * Each method takes no arguments, calls the matching action on the controller object and fills a
 * HandlerDef with this class's class loader, the controller and method names, an empty
 * parameter-type list, the GET verb, a comment string and the path. Unlike the JavaScript routes,
 * the path here adds only _prefix, not _defaultPrefix, before the literal. The eleven methods
 * cover the same names and paths as the JavaScript routes.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.core.Router.HandlerDef
import play.core.Router.HandlerInvokerFactory._

package controllers.ref {

/**
 * Each method pairs a call to the action on controllers.Charts with a HandlerDef describing that
 * route. The HandlerInvokerFactory wildcard import supplies the implicit the HandlerRef
 * constructor needs, and these do not compile without it.
 */
class ReverseCharts {

  /**
   * The seventh HandlerDef argument carries the routes comment. Only this route has one; every
   * other method passes an empty string. With _prefix "/app/", the recorded path is
   * "/app/d3v3l0pment/redeploys-sampler".
   */
  def execRedeploysSampler(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.execRedeploysSampler(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "execRedeploysSampler", Seq(), "GET", """# Just for development.""", _prefix + """d3v3l0pment/redeploys-sampler""")
  )

  /**
   * Seq() is the parameter-type list, empty because the action is called with no arguments. A
   * route that took arguments would need their types listed here in call order.
   */
  def getTimeSavedSeriesCSV(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.getTimeSavedSeriesCSV(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "getTimeSavedSeriesCSV", Seq(), "GET", """""", _prefix + """reports/time-series.csv""")
  )

  def execSeatsSampler(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.execSeatsSampler(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "execSeatsSampler", Seq(), "GET", """""", _prefix + """d3v3l0pment/seats-sampler""")
  )

  def execLicenseInvalidator(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.execLicenseInvalidator(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "execLicenseInvalidator", Seq(), "GET", """""", _prefix + """d3v3l0pment/license-invalidator""")
  )

  def execDataPurger(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.execDataPurger(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "execDataPurger", Seq(), "GET", """""", _prefix + """d3v3l0pment/data-purger""")
  )

  /**
   * The path literal, trailing slash included, must stay identical to the one in the JavaScript
   * route of the same name, or the two descriptions of this route disagree.
   */
  def getSeatsInUseSeries(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.getSeatsInUseSeries(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "getSeatsInUseSeries", Seq(), "GET", """""", _prefix + """reports/seats/""")
  )

  def getTimeSavedSeries(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.getTimeSavedSeries(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "getTimeSavedSeries", Seq(), "GET", """""", _prefix + """reports/time-series/""")
  )

  def execSampleAggreagtor(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.execSampleAggreagtor(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "execSampleAggreagtor", Seq(), "GET", """""", _prefix + """d3v3l0pment/sample-aggregator""")
  )

  def usageHistory(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.usageHistory(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "usageHistory", Seq(), "GET", """""", _prefix + """reporting/usage-history""")
  )

  def timeSaved(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.timeSaved(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "timeSaved", Seq(), "GET", """""", _prefix + """reporting/time-saved""")
  )

  /**
   * The controller action is called anew on every call to this method, so each HandlerRef wraps
   * whatever the controller returns at that moment.
   */
  def getSeatsInUseSeriesCSV(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    controllers.Charts.getSeatsInUseSeriesCSV(), HandlerDef(this.getClass.getClassLoader, "", "controllers.Charts", "getSeatsInUseSeriesCSV", Seq(), "GET", """""", _prefix + """reports/seats-series.csv""")
  )

}

}
