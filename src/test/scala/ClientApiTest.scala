import H._
import models.Setting
import org.junit.Assert._
import org.junit.Test
import play.libs.Json
import play.test.Helpers._

class ClientApiTest {
  val owner = "SELECT u.email FROM rebel_client c JOIN rebel_user u ON u.id=c.rebel_user_id WHERE installation_guid=?"

  @Test def authenticationCreatesAndUpdatesClient(): Unit = app {
    token("m", "managed")
    assertEquals("FAILOVER_NOT_CONFIGURED", st(client("m", "g1", "A@X.org")))
    assertEquals("a@x.org", v(owner, "g1"))
    assertEquals("new|127.0.0.1|u|6", v("SELECT state||'|'||ip||'|'||username||'|'||version FROM rebel_client"))
    client("m", "g1", "a@x.org", "v2")
    assertEquals("v2|1", v("SELECT username||'|'||(SELECT COUNT(*) FROM rebel_user) FROM rebel_client"))
  }

  @Test def connectionCheckRefusedWithoutActivation(): Unit = app {
    token("f")
    val e = try { status(client("f", "g", path = "/api/validate-connection")); null } catch { case e: Exception => e }
    assertTrue(String.valueOf(e), e != null && e.toString.contains("not activated"))
  }

  @Test def failoverAddress(): Unit = app {
    token("f")
    val n = Json.parse(body(client("f", "g")))
    assertEquals("FAILOVER_NOT_CONFIGURED|3.0.0", n.get("statusCode").asText + "|" + n.get("serverVersion").asText)
    Setting.saveFailoverUrl("http://localhost:9001")
    val s = Json.parse(body(client("f", "g")))
    assertEquals("SUCCESS|http://localhost:9001", s.get("statusCode").asText + "|" + s.get("fallbackUrl").asText)
  }

  @Test def authenticationRefusals(): Unit = app {
    token("m", "managed"); token("f"); token("s", "floating", "'10.0.0.0/8'"); token("l", "floating", "'127.0.0.0/8'")
    assertEquals("INVALID_CREDENTIALS", st(post("/api/failover-url", "token" -> "f")))
    assertEquals("INVALID_CREDENTIALS", st(client("zz", "g")))
    assertEquals("EMAIL_REQUIRED", st(client("m", "g")))
    assertEquals("INVALID_EMAIL", st(client("f", "g", "no-email")))
    assertEquals("INVALID_SUBNET", st(client("s", "g")))
    assertEquals("FAILOVER_NOT_CONFIGURED", st(client("l", "g")))
  }

  @Test def authenticationClientRules(): Unit = app {
    token("m", "managed"); token("f")
    user("p@x.org"); rc("gp", "p@x.org", "pending")
    assertEquals("REBEL_CLIENT_PENDING", st(client("f", "gp", "p@x.org")))
    user("b@x.org", false)
    assertEquals("REBEL_USER_BLOCKED", st(client("m", "gb", "b@x.org")))
    user("t@x.org"); rc("gt", "t@x.org")
    sql("INSERT INTO rebel_client_confirmation VALUES(rebel_client_confirmation_seq.nextval,(SELECT id FROM rebel_client WHERE installation_guid='gt'),DATEADD('MINUTE',-1,NOW()),FALSE)")
    assertEquals("REBEL_CLIENT_TIMED_OUT", st(client("f", "gt", "t@x.org")))
    assertEquals("timed_out", v("SELECT state FROM rebel_client WHERE installation_guid='gt'"))
    user("o@x.org"); rc("go", "o@x.org")
    sql("INSERT INTO seat_reservation VALUES(seat_reservation_seq.nextval,(SELECT id FROM rebel_user WHERE email='o@x.org'),NULL)")
    val d = Json.parse(body(client("f", "go", "z@x.org")))
    assertEquals("EMAILS_DONT_MATCH|o@x.org", d.get("statusCode").asText + "|" + d.get("msg").asText)
    for (i <- 1 to 3) assertEquals("FAILOVER_NOT_CONFIGURED", st(client("f", "g" + i, "four@x.org")))
    assertEquals("REBEL_CLIENTS_LIMIT_EXCEEDED", st(client("f", "g4", "four@x.org")))
    user("old@x.org"); user("new@x.org"); rc("gm", "old@x.org")
    assertEquals("FAILOVER_NOT_CONFIGURED", st(client("f", "gm", "new@x.org")))
    assertEquals("new@x.org", v(owner, "gm"))
    assertEquals("FALSEFALSE", v("SELECT is_active||(deleted_at IS NULL) FROM rebel_user WHERE email='old@x.org'"))
  }
}
