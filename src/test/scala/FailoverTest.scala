import H._
import com.talnolio.ls.Configuration
import com.talnolio.ls.service.{FailoverDBExport, FailoverManager}
import java.util.Calendar
import models.Setting
import org.junit.Assert._
import org.junit.Test
import play.test.Helpers._
import scala.collection.JavaConverters._

class FailoverTest {
  @Test def primaryFailoverPair(): Unit = {
    val p = port
    running(testServer(p, fakeApplication(inMemoryDatabase())), new Runnable { def run(): Unit = {
      val (fm, me, key) = (FailoverManager.getInstance, "http://127.0.0.1:" + p, Configuration.getApiKey)
      assertEquals("INVALID_API_KEY", st(post("/settings/failover/test", "url" -> me, "token" -> "bad")))
      val r = route(fakeRequest("POST", "/settings/failover").withHeader("Host", "127.0.0.1:" + p)
        .withSession("username", "admin").withFormUrlEncodedBody(Map("url" -> (me + "/"), "token" -> key).asJava))
      assertEquals(303, status(r)); assertEquals(me + "|" + me, Setting.getPrimaryUrl + "|" + Setting.getFailoverUrl)
      assertTrue(fm.isPrimaryDownWithRechecking)
      fm.doCheckPrimaryStatus()
      assertFalse(fm.isPrimaryDownWithRechecking)
      token("f")
      assertEquals("FAILOVER_UNALLOWED", st(client("f", "g")))
      assertEquals("PRIMARY_IS_FAILOVER", st(post("/settings/failover/test", "url" -> me, "token" -> key)))
      Setting.savePrimary("http://127.0.0.1:1", key)
      assertEquals("http://127.0.0.1:1", Setting.getPrimaryUrl)
      fm.doCheckPrimaryStatus()
      assertTrue(fm.isPrimaryDownCached)
      assertEquals("FAILOVER_PRIMARY_DOWN", v("SELECT type FROM event"))
      assertTrue(body(get("/")).contains("Primary server</a> is down"))
      assertEquals("SUCCESS", st(client("f", "g")))
      Setting.savePrimary(me, key)
      fm.doCheckPrimaryStatus()
      assertEquals("FAILOVER_PRIMARY_UP", v("SELECT type FROM event WHERE id=(SELECT MAX(id) FROM event)"))
    }})
  }

  @Test def heartbeatFromFailover(): Unit = app {
    val fm = FailoverManager.getInstance
    assertEquals("INVALID_CREDENTIALS", st(post("/api/failover/heartbeat", "token" -> "bad")))
    assertEquals(403, status(post("/api/failover/export", "token" -> "bad")))
    Setting.saveFailoverUrl("http://127.0.0.1:1")
    val c = Calendar.getInstance; c.add(Calendar.SECOND, -71)
    val f = classOf[FailoverManager].getDeclaredField("lastHeartbeatFromFailover"); f.setAccessible(true); f.set(fm, c)
    assertFalse(fm.isFailoverUp)
    assertTrue(body(get("/")).contains("Failover server</a> is down"))
    c.add(Calendar.SECOND, 2)
    assertTrue(fm.isFailoverUp)
    assertEquals("SUCCESS", st(post("/api/failover/heartbeat", "token" -> Configuration.getApiKey)))
    assertFalse(body(get("/")).contains("Failover server</a> is down"))
    assertTrue(body(post("/api/failover/export", "token" -> Configuration.getApiKey)).startsWith("DELETE FROM access_token;"))
  }

  @Test def databaseExportImport(): Unit = app {
    assertEquals("INSERT INTO A VALUES(1);\nINSERT INTO B VALUES\n(1),\n(2);\n", FailoverDBExport.extractSqlInsertStatements(
      "CREATE TABLE A(X INT);\nINSERT INTO A VALUES(1);\nINSERT INTO B VALUES\n(1),\n(2);\nCREATE INDEX I ON A(X);"))
    lic("managed", 10, 1); lic("floating", 4, 1); token("f")
    FailoverDBExport.runDatabaseExport()
    val s = FailoverDBExport.getSqlToExport
    Setting.savePrimary("http://127.0.0.1:1", "k")
    sql("DELETE FROM license WHERE seats=4", "UPDATE license SET seats=1", "UPDATE access_token SET name='x'")
    lease("f", 1)
    sql("INSERT INTO seats_sample SELECT seats_sample_seq.nextval,id,NOW(),1,TRUE FROM access_token")
    FailoverDBExport.executeSql(s)
    assertEquals("14|1", v("SELECT SUM(seats)||'|'||(SELECT COUNT(*) FROM access_token) FROM license"))
    assertEquals("f", v("SELECT name FROM access_token"))
    try { FailoverDBExport.runDatabaseExport(); fail() } catch { case _: IllegalStateException => }
  }
}
