/*
 * Builds GET Call values, each pairing an HTTP method with a URL, for report, CSV export and
 * sampler routes, so callers can link or redirect without hard-coding paths. Every method joins
 * the router prefix, the default prefix and a fixed relative path, and keeps no state between
 * calls.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.Call

package controllers {

class ReverseCharts {

  def execRedeploysSampler(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "d3v3l0pment/redeploys-sampler")
  }

  def getTimeSavedSeriesCSV(): Call = {
    
    // The CSV form of the series in getTimeSavedSeries, which ends in a slash instead of a .csv
    // suffix.
    Call("GET", _prefix + { _defaultPrefix } + "reports/time-series.csv")
  }

  def execSeatsSampler(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "d3v3l0pment/seats-sampler")
  }

  def execLicenseInvalidator(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "d3v3l0pment/license-invalidator")
  }

  def execDataPurger(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "d3v3l0pment/data-purger")
  }

  def getSeatsInUseSeries(): Call = {
    
    // The trailing slash is part of the URL, so it must match the route exactly.
    Call("GET", _prefix + { _defaultPrefix } + "reports/seats/")
  }

  def getTimeSavedSeries(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "reports/time-series/")
  }

  def execSampleAggreagtor(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "d3v3l0pment/sample-aggregator")
  }

  def usageHistory(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "reporting/usage-history")
  }

  def timeSaved(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "reporting/time-saved")
  }

  def getSeatsInUseSeriesCSV(): Call = {
    
    // The CSV form of getSeatsInUseSeries, at a different path rather than the same path with a
    // suffix.
    Call("GET", _prefix + { _defaultPrefix } + "reports/seats-series.csv")
  }

}

}
