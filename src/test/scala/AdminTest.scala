import H._
import com.talnolio.ls.jobs.ServerStatusLoggerJob
import models.{LicenseServerUser, Setting}
import org.junit.Assert._
import org.junit.Test
import play.libs.Json
import play.test.Helpers._
import scala.collection.JavaConverters._

class AdminTest {
  def login(kv: (String, String)*) = route(fakeRequest("POST", "/login").withFormUrlEncodedBody(kv.toMap.asJava))

  @Test def loginAndRefusals(): Unit = app {
    val ok = login("username" -> "admin", "password" -> "admin")
    assertEquals("303 / admin", status(ok) + " " + redirectLocation(ok) + " " + session(ok).get("username"))
    for (r <- Seq(login("username" -> "admin", "password" -> "x"), login())) {
      assertEquals(400, status(r)); assertTrue(body(r).contains("Invalid username or password</div>\n<form"))
    }
    assertEquals("/login", redirectLocation(route(fakeRequest("GET", "/"))))
    assertEquals("/login", redirectLocation(get("/logout")))
  }

  @Test def headerAndPermissionGates(): Unit = app {
    lic("managed", 10, 1); lic("floating", 4, 1); token("f"); lease("f", 1)
    new LicenseServerUser("viewer", "pw", "VIEW_LICENSES").save()
    val a = body(get("/"))
    for (s <- Seq("Configuration", "> Licenses", "Users & Groups", "Analytics & Reporting", "> admin</a>", "/logout",
      "<li class=\"active\"><a href=\"/\">", "\">0/10</a>", "\">1/4</a>")) assertTrue(s, a.contains(s))
    assertFalse(a.contains("New version"))
    val w = body(get("/", "viewer"))
    assertTrue(w.contains("> Licenses"))
    for (s <- Seq("Configuration", "Users & Groups", "Analytics")) assertFalse(s, w.contains(s))
    Setting.savePrimary("http://127.0.0.1:1", "k")
    assertTrue(body(get("/")).contains("configured as a failover server now"))
  }

  @Test def failoverSettingsScreens(): Unit = app {
    assertTrue(body(get("/settings/failover")).contains("Failover not currently configured"))
    assertEquals(303, status(route(fakeRequest("GET", "/settings/failover"))))
    assertTrue(body(get("/settings/failover/edit")).contains("id=\"testConnection\""))
    val e = post("/settings/failover")
    assertEquals(400, status(e))
    assertTrue(body(e).contains("<li>url: This field is required</li>") && body(e).contains("<li>token: This field is required</li>"))
    val u = "http://127.0.0.1:1"
    val r = post("/settings/failover", "url" -> u, "token" -> "k")
    assertEquals(400, status(r)); assertTrue(body(r).contains("The primary server could not be reached"))
    assertEquals("UNREACHABLE", st(post("/settings/failover/test", "url" -> u, "token" -> "k")))
    assertNull(Setting.getPrimaryUrl)
    Setting.savePrimary(u, "k")
    assertTrue(body(get("/settings/failover")).contains("Instance configured as a failover for"))
    assertEquals("/settings/failover", redirectLocation(get("/settings/failover/delete")))
    assertNull(Setting.getPrimaryUrl)
    Setting.saveFailoverUrl(u)
    assertTrue(body(get("/settings/failover")).contains("Instance has a failover at"))
    assertEquals("/settings/failover", redirectLocation(get("/settings/failover/delete-my-failover")))
    assertNull(Setting.getFailoverUrl)
  }

  @Test def reports(): Unit = app {
    token("f"); token("g")
    sql("INSERT INTO seats_sample SELECT seats_sample_seq.nextval,id,'2020-01-02 03:00:00',id+2,TRUE FROM access_token",
      "INSERT INTO redeploys_sample VALUES(redeploys_sample_seq.nextval,'2020-01-02 03:00:00',4,120)")
    val j = Json.parse(body(callAction(controllers.routes.ref.Charts.getSeatsInUseSeries, fakeRequest.withSession("username", "admin"))))
    assertEquals("[\"time\",\"seats\"]|[[\"2020-01-02 03:00:00\",7]]", j.get("columns") + "|" + j.get("rows"))
    val c = get("/reports/seats-series.csv")
    assertEquals("text/csv|time,seats\n2020-01-02 03:00:00,7\n", contentType(c) + "|" + body(c))
    assertEquals("[[\"2020-01-02 03:00:00\",4,120]]", Json.parse(body(get("/reports/time-series/"))).get("rows").toString)
    assertEquals("time,redeploys,timeSavedSeconds\n2020-01-02 03:00:00,4,120\n", body(get("/reports/time-series.csv")))
    assertTrue(body(get("/reporting/usage-history")).contains("Usage history"))
    assertTrue(body(get("/reporting/time-saved")).contains("Time saved"))
    assertEquals(303, status(route(fakeRequest("GET", "/reports/seats/"))))
  }

  @Test def statusLog(): Unit = app {
    lic("managed", 3, 1); token("f"); lease("f", 1)
    sql("INSERT INTO seats_sample SELECT seats_sample_seq.nextval,id,NOW(),1,TRUE FROM access_token", "INSERT INTO statistics VALUES(statistics_seq.nextval,NOW(),2,30)")
    ServerStatusLoggerJob.getInstance.run()
  }
}
