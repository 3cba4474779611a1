import TestSupport._
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.read.ListAppender
import com.talnolio.ls.jobs.ServerStatusLoggerJob
import models.{LicenseServerUser, Setting}
import org.junit.Assert._
import org.junit.Test
import org.slf4j.LoggerFactory
import play.libs.Json
import play.test.Helpers._
import scala.collection.JavaConverters._

class AdminTest {
  def login(fields: (String, String)*) = route(fakeRequest("POST", "/login").withFormUrlEncodedBody(fields.toMap.asJava))

  @Test def loginAndRefusals(): Unit = withApplication {
    val loggedIn = login("username" -> "admin", "password" -> "admin")
    assertEquals(303, status(loggedIn))
    assertEquals("/", redirectLocation(loggedIn))
    assertEquals("admin", session(loggedIn).get("username"))
    for (refused <- Seq(login("username" -> "admin", "password" -> "x"), login())) {
      assertEquals(400, status(refused))
      assertTrue(body(refused).contains("Invalid username or password</div>\n<form"))
    }
    assertEquals("/login", redirectLocation(route(fakeRequest("GET", "/"))))
    assertEquals("/login", redirectLocation(get("/logout")))
  }

  @Test def headerAndPermissionGates(): Unit = withApplication {
    license("managed", 10, 1)
    license("floating", 4, 1)
    accessToken("f")
    lease("f", 1)
    new LicenseServerUser("viewer", "pw", "VIEW_LICENSES").save()
    val adminPage = body(get("/"))
    for (expected <- Seq("Configuration", "> Licenses", "Users & Groups", "Analytics & Reporting", "> admin</a>", "/logout",
      "<li class=\"active\"><a href=\"/\">", "\">0/10</a>", "\">1/4</a>")) assertTrue(expected, adminPage.contains(expected))
    assertFalse(adminPage.contains("New version"))
    val viewerPage = body(get("/", "viewer"))
    assertTrue(viewerPage.contains("> Licenses"))
    for (hidden <- Seq("Configuration", "Users & Groups", "Analytics")) assertFalse(hidden, viewerPage.contains(hidden))
    Setting.savePrimary("http://127.0.0.1:1", "k")
    assertTrue(body(get("/")).contains("configured as a failover server now"))
  }

  @Test def failoverSettingsScreens(): Unit = withApplication {
    assertTrue(body(get("/settings/failover")).contains("Failover not currently configured"))
    assertEquals(303, status(route(fakeRequest("GET", "/settings/failover"))))
    assertTrue(body(get("/settings/failover/edit")).contains("id=\"testConnection\""))
    val emptyForm = post("/settings/failover")
    assertEquals(400, status(emptyForm))
    assertTrue(body(emptyForm).contains("<li>url: This field is required</li>"))
    assertTrue(body(emptyForm).contains("<li>token: This field is required</li>"))
    val closedPortUrl = "http://127.0.0.1:1"
    val unreachable = post("/settings/failover", "url" -> closedPortUrl, "token" -> "k")
    assertEquals(400, status(unreachable))
    assertTrue(body(unreachable).contains("The primary server could not be reached"))
    assertEquals("UNREACHABLE", statusCode(post("/settings/failover/test", "url" -> closedPortUrl, "token" -> "k")))
    assertNull(Setting.getPrimaryUrl)
    Setting.savePrimary(closedPortUrl, "k")
    assertTrue(body(get("/settings/failover")).contains("Instance configured as a failover for"))
    assertEquals("/settings/failover", redirectLocation(get("/settings/failover/delete")))
    assertNull(Setting.getPrimaryUrl)
    Setting.saveFailoverUrl(closedPortUrl)
    assertTrue(body(get("/settings/failover")).contains("Instance has a failover at"))
    assertEquals("/settings/failover", redirectLocation(get("/settings/failover/delete-my-failover")))
    assertNull(Setting.getFailoverUrl)
  }

  @Test def reports(): Unit = withApplication {
    accessToken("f")
    accessToken("g")
    val sampleTime = "2020-01-02 03:00:00"
    runSql("INSERT INTO seats_sample SELECT seats_sample_seq.nextval,id,?,id+?,TRUE FROM access_token", sampleTime, 2)
    runSql("INSERT INTO redeploys_sample VALUES(redeploys_sample_seq.nextval,?,?,?)", sampleTime, 4, 120)
    val seatsSeries = Json.parse(body(callAction(controllers.routes.ref.Charts.getSeatsInUseSeries, fakeRequest.withSession("username", "admin"))))
    assertEquals("[\"time\",\"seats\"]", seatsSeries.get("columns").toString)
    assertEquals("[[\"2020-01-02 03:00:00\",7]]", seatsSeries.get("rows").toString)
    val seatsCsv = get("/reports/seats-series.csv")
    assertEquals("text/csv", contentType(seatsCsv))
    assertEquals("time,seats\n2020-01-02 03:00:00,7\n", body(seatsCsv))
    assertEquals("[[\"2020-01-02 03:00:00\",4,120]]", Json.parse(body(get("/reports/time-series/"))).get("rows").toString)
    assertEquals("time,redeploys,timeSavedSeconds\n2020-01-02 03:00:00,4,120\n", body(get("/reports/time-series.csv")))
    assertTrue(body(get("/reporting/usage-history")).contains("Usage history"))
    assertTrue(body(get("/reporting/time-saved")).contains("Time saved"))
    assertEquals(303, status(route(fakeRequest("GET", "/reports/seats/"))))
  }

  @Test def statusLog(): Unit = withApplication {
    license("managed", 5, 1)
    accessToken("f")
    accessToken("g")
    for (validHours <- Seq(1, 1, -1)) lease("f", validHours)
    runSql("INSERT INTO seats_sample SELECT seats_sample_seq.nextval,id,NOW(),?,TRUE FROM access_token", 1)
    runSql("INSERT INTO statistics VALUES(statistics_seq.nextval,NOW(),?,?)", 2, 30)
    val jobLogger = LoggerFactory.getLogger(classOf[ServerStatusLoggerJob]).asInstanceOf[ch.qos.logback.classic.Logger]
    val loggedEvents = new ListAppender[ILoggingEvent]
    loggedEvents.start()
    jobLogger.addAppender(loggedEvents)
    try ServerStatusLoggerJob.getInstance.run() finally jobLogger.detachAppender(loggedEvents)
    val report = loggedEvents.list.asScala.map(_.getFormattedMessage).find(_.contains("current status")).get
    for (line <- Seq("number of leases : 3\n", "number of statisticsRows : 1\n", "number of seatsSamples : 2\n",
      "overall managed seats : 5\n", "database size : ?\n")) assertTrue(line, report.contains("==  " + line))
  }
}
