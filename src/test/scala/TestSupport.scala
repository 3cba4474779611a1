/*
 * Shared helpers for the test classes: they start a Play fake application on an in-memory
 * database, run raw SQL through Ebean, route fake GET and POST requests with an admin session, and
 * seed rows. The seeding helpers insert positional VALUES lists, so they depend on the column
 * order of each table. queryValue returns the first value of a single-row result as a String,
 * which is how the tests read counts, flags and states.
 */
import com.avaje.ebean.Ebean
import play.libs.Json
import play.mvc.Result
import play.test.Helpers._
import scala.collection.JavaConverters._

object TestSupport {
  def withApplication(test: => Unit): Unit =
    running(fakeApplication(inMemoryDatabase()), new Runnable { def run(): Unit = test })

  def freePort: Int = {
    // Port 0 makes the OS pick an unused port; the socket is closed so that the test server can
    // bind that port.
    val socket = new java.net.ServerSocket(0)
    try socket.getLocalPort finally socket.close()
  }

  def runSql(statement: String, parameters: Any*): Unit = {
    val sqlUpdate = Ebean.createSqlUpdate(statement)
    // SQL parameters are numbered from 1, hence index + 1; each value is cast to AnyRef for Ebean.
    for ((parameter, index) <- parameters.zipWithIndex) sqlUpdate.setParameter(index + 1, parameter.asInstanceOf[AnyRef])
    sqlUpdate.execute()
  }

  def queryValue(query: String, parameters: AnyRef*): String = {
    val sqlQuery = Ebean.createSqlQuery(query)
    for ((parameter, index) <- parameters.zipWithIndex) sqlQuery.setParameter(index + 1, parameter)
    // findUnique expects at most one row, and the tests select one column; String.valueOf turns
    // booleans into "true" and "false" and a null value into "null".
    String.valueOf(sqlQuery.findUnique.values.iterator.next)
  }

  def get(path: String, username: String = "admin"): Result =
    route(fakeRequest("GET", path).withSession("username", username))

  def post(path: String, fields: (String, String)*): Result =
    route(fakeRequest("POST", path).withSession("username", "admin").withFormUrlEncodedBody(fields.toMap.asJava))

  def body(result: Result): String = contentAsString(result)

  def statusCode(result: Result): String = Json.parse(body(result)).get("statusCode").asText

  /**
   * The token string fills both the token and the name columns; the default null subnet mask
   * passes the subnet check, as the floating token "f" shows in the client tests.
   */
  def accessToken(token: String, licenseType: String = "floating", subnetMask: String = null): Unit =
    runSql("INSERT INTO access_token VALUES(access_token_seq.nextval,?,?,?,?,TRUE)", token, token, licenseType, subnetMask)

  def rebelUser(email: String, active: Boolean = true): Unit =
    runSql("INSERT INTO rebel_user(id,email,is_active) VALUES(rebel_user_seq.nextval,?,?)", email, active)

  def rebelClient(guid: String, email: String, state: String = "new"): Unit =
    // The owner is found by email, so rebelUser must run first for rebel_user_id to be set.
    runSql("INSERT INTO rebel_client(id,installation_guid,state,rebel_user_id) VALUES(rebel_client_seq.nextval,?,?,(SELECT id FROM rebel_user WHERE email=?))", guid, state, email)

  def license(licenseType: String, seats: Int, validDays: Int): Unit =
    runSql("INSERT INTO license VALUES(license_seq.nextval,?,?,DATEADD('DAY',?,NOW()),TRUE)", licenseType, seats, validDays)

  def lease(token: String, validHours: Int): Unit =
    runSql("INSERT INTO lease VALUES(lease_seq.nextval,NULL,(SELECT id FROM access_token WHERE token=?),FALSE,DATEADD('HOUR',?,NOW()))", token, validHours)

  /**
   * Fields whose value is null are dropped, so leaving out email sends no definedUserId at all;
   * rebelVersion is always "6".
   */
  def clientCall(token: String, guid: String, email: String = null, username: String = "u", path: String = "/api/failover-url"): Result = {
    val fields = Seq("token" -> token, "guid" -> guid, "definedUserId" -> email, "username" -> username, "rebelVersion" -> "6")
    post(path, fields.filter(_._2 != null): _*)
  }
}
