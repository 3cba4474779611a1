package models;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.talnolio.ls.dto.SeatsSampleDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import play.db.ebean.Model;

/**
 * Floating seats in use through one access token at sampleTime. Raw samples are turned into hour
 * rows (hourRow, sampleTime at the start of the hour) by the SampleAggregator.
 */
@Entity
public class SeatsSample extends Model {

  @Id
  public Long id;
  @ManyToOne
  public AccessToken token;
  public Date sampleTime;
  public int seats;
  public boolean hourRow;

  public static Finder<Long, SeatsSample> find = new Finder<Long, SeatsSample>(Long.class, SeatsSample.class);

  public SeatsSample(AccessToken token, Date sampleTime, int seats, boolean hourRow) {
    this.token = token;
    this.sampleTime = sampleTime;
    this.seats = seats;
    this.hourRow = hourRow;
  }

  /** Keeps the higher count; written on the instance itself, so that Ebean sees the change. */
  public void raiseSeats(int seats) {
    if (seats > this.seats) {
      this.seats = seats;
      update();
    }
  }

  /** The newest hour's seats summed over the tokens; time null and sum 0 when there is none. */
  public static SeatsSampleDto getSumOfNewestHourSample() {
    SqlRow row = Ebean.createSqlQuery("SELECT MAX(sample_time) AS sample_time, SUM(seats) AS seats FROM seats_sample"
        + " WHERE hour_row = TRUE AND sample_time = (SELECT MAX(sample_time) FROM seats_sample WHERE hour_row = TRUE)").findUnique();
    Integer seats = row.getInteger("seats");
    return new SeatsSampleDto(row.getUtilDate("sample_time"), seats == null ? 0 : seats);
  }

  /** Seats in use per hour, summed over the tokens, oldest first. */
  public static List<SeatsSampleDto> getHourSeries() {
    List<SeatsSampleDto> series = new ArrayList<SeatsSampleDto>();
    for (SqlRow row : Ebean.createSqlQuery("SELECT sample_time, SUM(seats) AS seats FROM seats_sample"
        + " WHERE hour_row = TRUE GROUP BY sample_time ORDER BY sample_time").findList()) {
      series.add(new SeatsSampleDto(row.getUtilDate("sample_time"), row.getInteger("seats")));
    }
    return series;
  }

  public static int getTotalCount() {
    return find.findRowCount();
  }
}
