/*
 * Runs background jobs through the /d3v3l0pment endpoints, each of which answers "<Job> executed",
 * and checks how they change the seeded rows. seatsSamplesByTokenQuery joins every seats_sample
 * row into one comma-separated string of token, seats and hour_row, ordered by hour_row and then
 * token, so one assertion covers every sample.
 */
import TestSupport._
import java.util.{Calendar, Date}
import models.{AccessToken, License, SeatsSample}
import org.apache.commons.lang.time.DateUtils
import org.junit.Assert._
import org.junit.Test

class JobsTest {
  val seatsSamplesByTokenQuery = "SELECT GROUP_CONCAT(t.token||s.seats||s.hour_row ORDER BY s.hour_row,t.token) FROM seats_sample s JOIN access_token t ON t.id=s.token_id"

  @Test def dataJobs(): Unit = withApplication {
    accessToken("f")
    accessToken("m", "managed")
    // Token f gets leases valid for 1 and 2 hours plus one that expired an hour ago; m gets one
    // valid lease and one that expired 2400 hours ago.
    for (validHours <- Seq(1, 2, -1)) lease("f", validHours)
    lease("m", 1)
    lease("m", -2400)
    runSql("INSERT INTO statistics VALUES(statistics_seq.nextval,DATEADD('MINUTE',?,NOW()),?,?)", -1, 3, 60)
    runSql("INSERT INTO statistics VALUES(statistics_seq.nextval,DATEADD('DAY',?,NOW()),?,?)", -100, 7, 999)
    for ((path, jobName) <- Seq("seats-sampler" -> "SeatsSampler", "redeploys-sampler" -> "RedeploysSampler", "data-purger" -> "DataPurger"))
      assertEquals(jobName + " executed", body(get("/d3v3l0pment/" + path)))
    assertEquals("f2FALSE,m0FALSE", queryValue(seatsSamplesByTokenQuery))
    // These values match the sums of the two statistics rows: 3+7 redeploys and 60+999 time saved.
    assertEquals("10", queryValue("SELECT redeploys FROM redeploys_sample"))
    assertEquals("1059", queryValue("SELECT time_saved FROM redeploys_sample"))
    // Five leases were inserted and four remain, and of the two statistics rows only the one a
    // minute old survives, so the purge removed only the 2400-hour and 100-day-old rows.
    assertEquals("4", queryValue("SELECT COUNT(*) FROM lease"))
    assertEquals("1", queryValue("SELECT COUNT(*) FROM statistics"))
  }

  @Test def licenseInvalidatorAndSeatTotals(): Unit = withApplication {
    license("managed", 10, -1)
    license("managed", 5, 1)
    license("floating", 7, -1)
    // Before the invalidator runs, the expired managed license still counts (10+5); afterwards
    // only the 5-seat license is left, and the expired floating one leaves 0.
    assertEquals(15, License.getTotalManagedSeatsCount)
    assertEquals("LicenseInvalidator executed", body(get("/d3v3l0pment/license-invalidator")))
    assertEquals(5, License.getTotalManagedSeatsCount)
    assertEquals(0, License.getTotalFloatingSeatsCount)
  }

  @Test def aggregatorHourRows(): Unit = withApplication {
    accessToken("f")
    accessToken("g")
    val tokenF = AccessToken.findByToken("f")
    val tokenG = AccessToken.findByToken("g")
    // The start of the hour two hours back; four samples fall inside it, and one more is taken
    // now.
    val hour = DateUtils.truncate(DateUtils.addHours(new Date, -2), Calendar.HOUR_OF_DAY)
    for ((token, minutes, seats) <- Seq((tokenF, 5, 2), (tokenF, 10, 4), (tokenF, 20, 3), (tokenG, 7, 1)))
      new SeatsSample(token, DateUtils.addMinutes(hour, minutes), seats, false).save()
    new SeatsSample(tokenF, new Date, 9, false).save()
    assertEquals("SampleAggregator executed", body(get("/d3v3l0pment/sample-aggregator")))
    // Token f's three samples in that hour collapse into one row holding their maximum, 4, with
    // hour_row TRUE; g's single sample becomes 1 TRUE, and the current sample f9FALSE is
    // untouched.
    assertEquals("f9FALSE,f4TRUE,g1TRUE", queryValue(seatsSamplesByTokenQuery))
    assertEquals("2", queryValue("SELECT COUNT(*) FROM seats_sample WHERE sample_time=?", hour))
  }
}
