/*
 * Tests the client-facing API, mostly /api/failover-url, against an in-memory database that
 * withApplication starts fresh for each test. Each test seeds tokens, users and clients through
 * the TestSupport helpers, posts a client form with clientCall, and then checks the statusCode in
 * the JSON reply and the rows left behind. No failover URL is saved in these tests, so a request
 * that passes every check answers FAILOVER_NOT_CONFIGURED, and that code serves as the success
 * marker; each other code names the check that stopped the request.
 */
import TestSupport._
import models.Setting
import org.junit.Assert._
import org.junit.Test
import play.libs.Json
import play.test.Helpers._

class ClientApiTest {
  /**
   * Maps an installation guid to the email of the user who owns that client, so tests can see
   * which user a client ends up attached to.
   */
  val ownerEmailQuery = "SELECT u.email FROM rebel_client c JOIN rebel_user u ON u.id=c.rebel_user_id WHERE installation_guid=?"

  @Test def authenticationCreatesAndUpdatesClient(): Unit = withApplication {
    accessToken("m", "managed")
    assertEquals("FAILOVER_NOT_CONFIGURED", statusCode(clientCall("m", "g1", "A@X.org")))
    assertEquals("a@x.org", queryValue(ownerEmailQuery, "g1"))
    // There is only one client row here, so these unfiltered queries are unambiguous; "u" and "6"
    // are the username and rebelVersion defaults of clientCall, and the IP comes from the fake
    // request.
    assertEquals("new", queryValue("SELECT state FROM rebel_client"))
    assertEquals("127.0.0.1", queryValue("SELECT ip FROM rebel_client"))
    assertEquals("u", queryValue("SELECT username FROM rebel_client"))
    assertEquals("6", queryValue("SELECT version FROM rebel_client"))
    // A second call with the same guid but a new username updates the existing client row, and the
    // user count stays at one.
    clientCall("m", "g1", "a@x.org", "v2")
    assertEquals("v2", queryValue("SELECT username FROM rebel_client"))
    assertEquals("1", queryValue("SELECT COUNT(*) FROM rebel_user"))
  }

  @Test def connectionCheckRefusedWithoutActivation(): Unit = withApplication {
    accessToken("f")
    // Routing is expected to throw because client "g" was never activated; null stands for "no
    // exception", so the assertNotNull below catches a missing refusal.
    val error = try {
      status(clientCall("f", "g", path = "/api/validate-connection"))
      null
    } catch {
      case exception: Exception => exception
    }
    assertNotNull(error)
    assertTrue(error.toString, error.toString.contains("not activated"))
  }

  @Test def failoverAddress(): Unit = withApplication {
    accessToken("f")
    // The body is parsed directly, rather than through statusCode, so that serverVersion can also
    // be read.
    val notConfiguredReply = Json.parse(body(clientCall("f", "g")))
    assertEquals("FAILOVER_NOT_CONFIGURED", notConfiguredReply.get("statusCode").asText)
    assertEquals("3.0.0", notConfiguredReply.get("serverVersion").asText)
    // Once a failover URL is saved, the same call switches to SUCCESS and echoes the URL back as
    // fallbackUrl.
    Setting.saveFailoverUrl("http://localhost:9001")
    val successReply = Json.parse(body(clientCall("f", "g")))
    assertEquals("SUCCESS", successReply.get("statusCode").asText)
    assertEquals("http://localhost:9001", successReply.get("fallbackUrl").asText)
  }

  @Test def authenticationRefusals(): Unit = withApplication {
    accessToken("m", "managed")
    accessToken("f")
    accessToken("s", "floating", "10.0.0.0/8")
    accessToken("l", "floating", "127.0.0.0/8")
    // A form carrying only a known token, with no guid, is refused the same way as the unknown
    // token "zz".
    assertEquals("INVALID_CREDENTIALS", statusCode(post("/api/failover-url", "token" -> "f")))
    assertEquals("INVALID_CREDENTIALS", statusCode(clientCall("zz", "g")))
    // A managed token needs an email; a floating token accepts a missing one but rejects a
    // malformed one.
    assertEquals("EMAIL_REQUIRED", statusCode(clientCall("m", "g")))
    assertEquals("INVALID_EMAIL", statusCode(clientCall("f", "g", "no-email")))
    assertEquals("INVALID_SUBNET", statusCode(clientCall("s", "g")))
    assertEquals("FAILOVER_NOT_CONFIGURED", statusCode(clientCall("l", "g")))
  }

  @Test def authenticationClientRules(): Unit = withApplication {
    accessToken("m", "managed")
    accessToken("f")
    rebelUser("p@x.org")
    rebelClient("gp", "p@x.org", "pending")
    assertEquals("REBEL_CLIENT_PENDING", statusCode(clientCall("f", "gp", "p@x.org")))
    // An inactive user is refused even for a guid that has no client row yet.
    rebelUser("b@x.org", false)
    assertEquals("REBEL_USER_BLOCKED", statusCode(clientCall("m", "gb", "b@x.org")))
    rebelUser("t@x.org")
    rebelClient("gt", "t@x.org")
    // Adds a confirmation whose expiry is one minute in the past, so the call reports a timeout
    // and also saves the state timed_out on the client.
    runSql("INSERT INTO rebel_client_confirmation VALUES(rebel_client_confirmation_seq.nextval,(SELECT id FROM rebel_client WHERE installation_guid=?),DATEADD('MINUTE',?,NOW()),FALSE)", "gt", -1)
    assertEquals("REBEL_CLIENT_TIMED_OUT", statusCode(clientCall("f", "gt", "t@x.org")))
    assertEquals("timed_out", queryValue("SELECT state FROM rebel_client WHERE installation_guid=?", "gt"))
    rebelUser("o@x.org")
    rebelClient("go", "o@x.org")
    runSql("INSERT INTO seat_reservation VALUES(seat_reservation_seq.nextval,(SELECT id FROM rebel_user WHERE email=?),NULL)", "o@x.org")
    val emailsDontMatchReply = Json.parse(body(clientCall("f", "go", "z@x.org")))
    assertEquals("EMAILS_DONT_MATCH", emailsDontMatchReply.get("statusCode").asText)
    assertEquals("o@x.org", emailsDontMatchReply.get("msg").asText)
    // Three new guids for one email succeed and the fourth is refused, so in this setup each user
    // is limited to three clients.
    for (clientNumber <- 1 to 3) assertEquals("FAILOVER_NOT_CONFIGURED", statusCode(clientCall("f", "g" + clientNumber, "four@x.org")))
    assertEquals("REBEL_CLIENTS_LIMIT_EXCEEDED", statusCode(clientCall("f", "g4", "four@x.org")))
    rebelUser("old@x.org")
    rebelUser("new@x.org")
    rebelClient("gm", "old@x.org")
    assertEquals("FAILOVER_NOT_CONFIGURED", statusCode(clientCall("f", "gm", "new@x.org")))
    assertEquals("new@x.org", queryValue(ownerEmailQuery, "gm"))
    assertEquals("false", queryValue("SELECT is_active FROM rebel_user WHERE email=?", "old@x.org"))
    assertEquals("false", queryValue("SELECT deleted_at IS NULL FROM rebel_user WHERE email=?", "old@x.org"))
  }
}
