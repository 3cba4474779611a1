import H._
import java.util.{Calendar, Date}
import models.{AccessToken, License, SeatsSample}
import org.apache.commons.lang.time.DateUtils
import org.junit.Assert._
import org.junit.Test

class JobsTest {
  val tokSeats = "SELECT GROUP_CONCAT(t.token||s.seats||s.hour_row ORDER BY s.hour_row,t.token) FROM seats_sample s JOIN access_token t ON t.id=s.token_id"

  @Test def dataJobs(): Unit = app {
    token("f"); token("m", "managed"); lease("f", 1); lease("f", 2); lease("f", -1); lease("m", 1); lease("m", -2400)
    sql("INSERT INTO statistics VALUES(statistics_seq.nextval,DATEADD('MINUTE',-1,NOW()),3,60)", "INSERT INTO statistics VALUES(statistics_seq.nextval,DATEADD('DAY',-100,NOW()),7,999)")
    for ((p, j) <- Seq("seats-sampler" -> "SeatsSampler", "redeploys-sampler" -> "RedeploysSampler", "data-purger" -> "DataPurger"))
      assertEquals(j + " executed", body(get("/d3v3l0pment/" + p)))
    assertEquals("f2FALSE,m0FALSE", v(tokSeats))
    assertEquals("10|1059", v("SELECT redeploys||'|'||time_saved FROM redeploys_sample"))
    assertEquals("4|1", v("SELECT COUNT(*)||'|'||(SELECT COUNT(*) FROM statistics) FROM lease"))
  }

  @Test def licenseInvalidatorAndSeatTotals(): Unit = app {
    lic("managed", 10, -1); lic("managed", 5, 1); lic("floating", 7, -1)
    assertEquals(15, License.getTotalManagedSeatsCount)
    assertEquals("LicenseInvalidator executed", body(get("/d3v3l0pment/license-invalidator")))
    assertEquals(5, License.getTotalManagedSeatsCount); assertEquals(0, License.getTotalFloatingSeatsCount)
  }

  @Test def aggregatorHourRows(): Unit = app {
    token("f"); token("g")
    val (f, g) = (AccessToken.findByToken("f"), AccessToken.findByToken("g"))
    val hour = DateUtils.truncate(DateUtils.addHours(new Date, -2), Calendar.HOUR_OF_DAY)
    for ((t, m, n) <- Seq((f, 5, 2), (f, 10, 4), (f, 20, 3), (g, 7, 1))) new SeatsSample(t, DateUtils.addMinutes(hour, m), n, false).save()
    new SeatsSample(f, new Date, 9, false).save()
    assertEquals("SampleAggregator executed", body(get("/d3v3l0pment/sample-aggregator")))
    assertEquals("f9FALSE,f4TRUE,g1TRUE", v(tokSeats))
    assertEquals("2", v("SELECT COUNT(*) FROM seats_sample WHERE sample_time=?", hour))
  }
}
