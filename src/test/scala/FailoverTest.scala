/*
 * Tests the pairing of a primary server with a failover server, the heartbeat and export
 * endpoints, and the SQL export and import routine. The first test starts a real test server on a
 * free port, so that the application can reach its own URL and act as both primary and failover.
 * It drives the FailoverManager singleton by calling doCheckPrimaryStatus directly between
 * assertions. The other tests use withApplication and set up each state through Setting rows, raw
 * SQL, or a private field set by reflection.
 */
import TestSupport._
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
    val port = freePort
    // testServer actually listens on the port, so ownUrl points back at this same application.
    running(testServer(port, fakeApplication(inMemoryDatabase())), new Runnable { def run(): Unit = {
      val failoverManager = FailoverManager.getInstance
      val ownUrl = "http://127.0.0.1:" + port
      val apiKey = Configuration.getApiKey
      assertEquals("INVALID_API_KEY", statusCode(post("/settings/failover/test", "url" -> ownUrl, "token" -> "bad")))
      // The Host header matches ownUrl; the URL is posted with a trailing slash, and the
      // assertions below show it is stored without one, as both the primary and the failover URL.
      val saved = route(fakeRequest("POST", "/settings/failover").withHeader("Host", "127.0.0.1:" + port)
        .withSession("username", "admin").withFormUrlEncodedBody(Map("url" -> (ownUrl + "/"), "token" -> apiKey).asJava))
      assertEquals(303, status(saved))
      assertEquals(ownUrl, Setting.getPrimaryUrl)
      assertEquals(ownUrl, Setting.getFailoverUrl)
      // Before the first status check the primary counts as down; one doCheckPrimaryStatus call
      // against the live URL clears that.
      assertTrue(failoverManager.isPrimaryDownWithRechecking)
      failoverManager.doCheckPrimaryStatus()
      assertFalse(failoverManager.isPrimaryDownWithRechecking)
      accessToken("f")
      // While the primary is up, this instance acts as failover and refuses clients.
      assertEquals("FAILOVER_UNALLOWED", statusCode(clientCall("f", "g")))
      assertEquals("PRIMARY_IS_FAILOVER", statusCode(post("/settings/failover/test", "url" -> ownUrl, "token" -> apiKey)))
      // Port 1 on loopback is assumed to have no listener, so the next check marks the primary
      // down, writes a FAILOVER_PRIMARY_DOWN event, shows the dashboard banner and lets clients
      // get SUCCESS.
      Setting.savePrimary("http://127.0.0.1:1", apiKey)
      assertEquals("http://127.0.0.1:1", Setting.getPrimaryUrl)
      failoverManager.doCheckPrimaryStatus()
      assertTrue(failoverManager.isPrimaryDownCached)
      assertEquals("FAILOVER_PRIMARY_DOWN", queryValue("SELECT type FROM event"))
      assertTrue(body(get("/")).contains("Primary server</a> is down"))
      assertEquals("SUCCESS", statusCode(clientCall("f", "g")))
      // Pointing back at ownUrl and checking again records FAILOVER_PRIMARY_UP as the newest
      // event.
      Setting.savePrimary(ownUrl, apiKey)
      failoverManager.doCheckPrimaryStatus()
      assertEquals("FAILOVER_PRIMARY_UP", queryValue("SELECT type FROM event WHERE id=(SELECT MAX(id) FROM event)"))
    }})
  }

  @Test def heartbeatFromFailover(): Unit = withApplication {
    val failoverManager = FailoverManager.getInstance
    assertEquals("INVALID_CREDENTIALS", statusCode(post("/api/failover/heartbeat", "token" -> "bad")))
    // The export endpoint refuses a bad token with a bare 403 status, not a JSON status code.
    assertEquals(403, status(post("/api/failover/export", "token" -> "bad")))
    Setting.saveFailoverUrl("http://127.0.0.1:1")
    val lastHeartbeat = Calendar.getInstance
    // The heartbeat time is set to 71 seconds ago through the private field; the same Calendar
    // object stays referenced by the manager, so the later add moves it to 69 seconds ago without
    // setting the field again, which places the cutoff between those two ages.
    lastHeartbeat.add(Calendar.SECOND, -71)
    val lastHeartbeatField = classOf[FailoverManager].getDeclaredField("lastHeartbeatFromFailover")
    lastHeartbeatField.setAccessible(true)
    lastHeartbeatField.set(failoverManager, lastHeartbeat)
    assertFalse(failoverManager.isFailoverUp)
    assertTrue(body(get("/")).contains("Failover server</a> is down"))
    lastHeartbeat.add(Calendar.SECOND, 2)
    assertTrue(failoverManager.isFailoverUp)
    // A real heartbeat with the API key makes the failover-down banner disappear.
    assertEquals("SUCCESS", statusCode(post("/api/failover/heartbeat", "token" -> Configuration.getApiKey)))
    assertFalse(body(get("/")).contains("Failover server</a> is down"))
    assertTrue(body(post("/api/failover/export", "token" -> Configuration.getApiKey)).startsWith("DELETE FROM access_token;"))
  }

  @Test def databaseExportImport(): Unit = withApplication {
    // Only the INSERT statements are kept, including ones spanning several lines; the CREATE
    // statements are dropped.
    assertEquals("INSERT INTO A VALUES(1);\nINSERT INTO B VALUES\n(1),\n(2);\n", FailoverDBExport.extractSqlInsertStatements(
      "CREATE TABLE A(X INT);\nINSERT INTO A VALUES(1);\nINSERT INTO B VALUES\n(1),\n(2);\nCREATE INDEX I ON A(X);"))
    license("managed", 10, 1)
    license("floating", 4, 1)
    accessToken("f")
    // The snapshot holds seats 10+4 and token f; the changes after it are undone by executeSql,
    // giving a sum of 14, one token, and the name f again.
    FailoverDBExport.runDatabaseExport()
    val exportedSql = FailoverDBExport.getSqlToExport
    Setting.savePrimary("http://127.0.0.1:1", "k")
    runSql("DELETE FROM license WHERE seats=?", 4)
    runSql("UPDATE license SET seats=?", 1)
    runSql("UPDATE access_token SET name=?", "x")
    lease("f", 1)
    runSql("INSERT INTO seats_sample SELECT seats_sample_seq.nextval,id,NOW(),?,TRUE FROM access_token", 1)
    FailoverDBExport.executeSql(exportedSql)
    assertEquals("14", queryValue("SELECT SUM(seats) FROM license"))
    assertEquals("1", queryValue("SELECT COUNT(*) FROM access_token"))
    assertEquals("f", queryValue("SELECT name FROM access_token"))
    // After savePrimary has made this instance a failover, running the export throws
    // IllegalStateException.
    try {
      FailoverDBExport.runDatabaseExport()
      fail()
    } catch {
      case _: IllegalStateException =>
    }
  }
}
