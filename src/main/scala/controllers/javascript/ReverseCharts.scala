/*
 * Supplies browser-side JavaScript for eleven GET routes handled by controllers.Charts. Each route
 * is a function that takes no arguments and calls _wA with a fixed method and URL. The two
 * imported prefixes are renamed with a leading underscore and concatenated into the script text
 * when the route is built, so the browser receives a literal URL rather than computing one. The
 * paths fall into three groups: five under d3v3l0pment/, four under reports/ and two under
 * reporting/.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.core.Router.JavascriptReverseRoute

package controllers.javascript {

/**
 * Each member builds a new JavascriptReverseRoute on every access. The dotted first argument is
 * the name under which Play's JavaScript router exposes the function.
 */
class ReverseCharts {

  /**
   * The four quotes after url: end the Scala triple-quoted string with one double quote still
   * inside it, which opens a JavaScript string. Scala then appends the two prefixes, and the next
   * segment begins with the closing quote. With _prefix "/app" and _defaultPrefix "/", the script
   * reads url:"/app/" + "d3v3l0pment/redeploys-sampler".
   */
  def execRedeploysSampler : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.execRedeploysSampler",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "d3v3l0pment/redeploys-sampler"})
      }
   """
  )

  /**
   * Only the dotted name and the path literal differ between members. To add a route, copy one,
   * change those two and keep the quote runs intact, or the emitted text stops being valid
   * JavaScript.
   */
  def getTimeSavedSeriesCSV : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.getTimeSavedSeriesCSV",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reports/time-series.csv"})
      }
   """
  )

  def execSeatsSampler : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.execSeatsSampler",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "d3v3l0pment/seats-sampler"})
      }
   """
  )

  def execLicenseInvalidator : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.execLicenseInvalidator",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "d3v3l0pment/license-invalidator"})
      }
   """
  )

  def execDataPurger : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.execDataPurger",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "d3v3l0pment/data-purger"})
      }
   """
  )

  /**
   * The trailing slash is part of the literal, so the emitted URL keeps it; the matching path in
   * the ref routes keeps it too.
   */
  def getSeatsInUseSeries : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.getSeatsInUseSeries",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reports/seats/"})
      }
   """
  )

  def getTimeSavedSeries : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.getTimeSavedSeries",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reports/time-series/"})
      }
   """
  )

  /**
   * The dotted name copies the Scala method name exactly, while the path is spelled separately, so
   * JavaScript callers must use execSampleAggreagtor as written here.
   */
  def execSampleAggreagtor : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.execSampleAggreagtor",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "d3v3l0pment/sample-aggregator"})
      }
   """
  )

  /**
   * This route and timeSaved sit under reporting/, not reports/ like the series and CSV routes.
   */
  def usageHistory : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.usageHistory",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reporting/usage-history"})
      }
   """
  )

  def timeSaved : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.timeSaved",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reporting/time-saved"})
      }
   """
  )

  def getSeatsInUseSeriesCSV : JavascriptReverseRoute = JavascriptReverseRoute(
    "controllers.Charts.getSeatsInUseSeriesCSV",
    """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "reports/seats-series.csv"})
      }
   """
  )

}

}
