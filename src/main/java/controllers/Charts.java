/*
 * Admin-only reports on seats in use and time saved. Each report page receives the JavaScript
 * route of its JSON action and the route of its CSV action. Both formats are built from the same
 * row lists, so JSON rows and CSV lines carry the same values in the same column order. The exec
 * actions run a data job inside the request, without the primary-only check that Global's
 * scheduler adds.
 */
package controllers;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talnolio.ls.Constants;
import com.talnolio.ls.dto.SeatsSampleDto;
import com.talnolio.ls.jobs.DataPurger;
import com.talnolio.ls.jobs.LicenseInvalidator;
import com.talnolio.ls.jobs.RedeploysSampler;
import com.talnolio.ls.jobs.SampleAggregator;
import com.talnolio.ls.jobs.SeatsSampler;
import com.talnolio.ls.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.RedeploysSample;
import models.SeatsSample;

import org.apache.commons.lang3.StringUtils;

import play.libs.Json;
import play.mvc.Controller;
import play.mvc.Result;
import play.mvc.Security;
import views.html.charts.report;

/** Reports on seats in use and time saved, and the data jobs run by hand. */
@Security.Authenticated(Secured.class)
public class Charts extends Controller {

  /**
   * Each row from seatsRows or timeSavedRows must follow its list's order, since series and csv
   * pair values with columns by position.
   */
  private static final List<String> SEATS_COLUMNS = Arrays.asList("time", "seats");
  private static final List<String> TIME_SAVED_COLUMNS = Arrays.asList("time", "redeploys", "timeSavedSeconds");

  public static Result usageHistory() {
    return ok(report.render(Constants.SECTION_ANALYTICS_USAGE_HISTORY, "Usage history",
        routes.javascript.Charts.getSeatsInUseSeries(), routes.Charts.getSeatsInUseSeriesCSV()));
  }

  public static Result timeSaved() {
    return ok(report.render(Constants.SECTION_ANALYTICS_TIME_SAVED, "Time saved",
        routes.javascript.Charts.getTimeSavedSeries(), routes.Charts.getTimeSavedSeriesCSV()));
  }

  public static Result getSeatsInUseSeries() {
    return series(SEATS_COLUMNS, seatsRows());
  }

  public static Result getSeatsInUseSeriesCSV() {
    return csv(SEATS_COLUMNS, seatsRows());
  }

  public static Result getTimeSavedSeries() {
    return series(TIME_SAVED_COLUMNS, timeSavedRows());
  }

  public static Result getTimeSavedSeriesCSV() {
    return csv(TIME_SAVED_COLUMNS, timeSavedRows());
  }

  public static Result execSeatsSampler() {
    return exec(new SeatsSampler());
  }

  public static Result execSampleAggreagtor() {
    return exec(new SampleAggregator());
  }

  public static Result execRedeploysSampler() {
    return exec(new RedeploysSampler());
  }

  public static Result execLicenseInvalidator() {
    return exec(new LicenseInvalidator());
  }

  public static Result execDataPurger() {
    return exec(new DataPurger());
  }

  /**
   * Runs on the request thread, so the reply waits for the job, and exceptions are not caught
   * here. The reply names the class, as in "DataPurger executed".
   */
  private static Result exec(Runnable job) {
    job.run();
    return ok(job.getClass().getSimpleName() + " executed");
  }

  private static List<List<Object>> seatsRows() {
    List<List<Object>> rows = new ArrayList<List<Object>>();
    for (SeatsSampleDto sample : SeatsSample.getHourSeries()) {
      // Each hour point becomes [formatted time, seats sum]; a null time shows as "-".
      rows.add(Arrays.<Object>asList(CalendarUtil.toStringWithTime(sample.getSampleTime()), sample.getSeatsSum()));
    }
    return rows;
  }

  private static List<List<Object>> timeSavedRows() {
    List<List<Object>> rows = new ArrayList<List<Object>>();
    for (RedeploysSample sample : RedeploysSample.getSeries()) {
      // The values are the sums RedeploysSampler stored for each window, passed through unchanged.
      rows.add(Arrays.<Object>asList(CalendarUtil.toStringWithTime(sample.sampleTime), sample.redeploys, sample.timeSaved));
    }
    return rows;
  }

  private static Result series(List<String> columns, List<List<Object>> rows) {
    // Gives an object with a "columns" array and a "rows" array of arrays.
    ObjectNode json = Json.newObject();
    json.put("columns", Json.toJson(columns));
    json.put("rows", Json.toJson(rows));
    return ok(json);
  }

  private static Result csv(List<String> columns, List<List<Object>> rows) {
    // Values are joined with commas and no quoting. The time format has no commas, so each line
    // keeps its column count; a seats row reads like time,12. The header comes first, and every
    // line ends in \n.
    StringBuilder csv = new StringBuilder(StringUtils.join(columns, ",")).append('\n');
    for (List<Object> row : rows) {
      csv.append(StringUtils.join(row, ",")).append('\n');
    }
    return ok(csv.toString()).as("text/csv");
  }
}
