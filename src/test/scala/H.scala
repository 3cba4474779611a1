import com.avaje.ebean.Ebean
import play.libs.Json
import play.mvc.Result
import play.test.Helpers._
import scala.collection.JavaConverters._

object H {
  def app(f: => Unit): Unit = running(fakeApplication(inMemoryDatabase()), new Runnable { def run(): Unit = f })
  def port: Int = { val s = new java.net.ServerSocket(0); try s.getLocalPort finally s.close() }
  def sql(s: String*): Unit = s.foreach(Ebean.createSqlUpdate(_).execute())
  def v(s: String, p: AnyRef*): String = {
    val q = Ebean.createSqlQuery(s); for ((x, i) <- p.zipWithIndex) q.setParameter(i + 1, x)
    String.valueOf(q.findUnique.values.iterator.next)
  }
  def get(p: String, u: String = "admin"): Result = route(fakeRequest("GET", p).withSession("username", u))
  def post(p: String, kv: (String, String)*): Result =
    route(fakeRequest("POST", p).withSession("username", "admin").withFormUrlEncodedBody(kv.toMap.asJava))
  def body(r: Result): String = contentAsString(r)
  def st(r: Result): String = Json.parse(body(r)).get("statusCode").asText
  def token(t: String, typ: String = "floating", net: String = "NULL"): Unit =
    sql(s"INSERT INTO access_token VALUES(access_token_seq.nextval,'$t','$t','$typ',$net,TRUE)")
  def user(e: String, active: Boolean = true): Unit =
    sql(s"INSERT INTO rebel_user(id,email,is_active) VALUES(rebel_user_seq.nextval,'$e',$active)")
  def rc(g: String, e: String, state: String = "new"): Unit =
    sql(s"INSERT INTO rebel_client(id,installation_guid,state,rebel_user_id) VALUES(rebel_client_seq.nextval,'$g','$state',(SELECT id FROM rebel_user WHERE email='$e'))")
  def lic(typ: String, seats: Int, days: Int): Unit =
    sql(s"INSERT INTO license VALUES(license_seq.nextval,'$typ',$seats,DATEADD('DAY',$days,NOW()),TRUE)")
  def lease(t: String, hours: Int): Unit =
    sql(s"INSERT INTO lease VALUES(lease_seq.nextval,NULL,(SELECT id FROM access_token WHERE token='$t'),FALSE,DATEADD('HOUR',$hours,NOW()))")
  def client(t: String, g: String, e: String = null, name: String = "u", path: String = "/api/failover-url"): Result =
    post(path, Seq("token" -> t, "guid" -> g, "definedUserId" -> e, "username" -> name, "rebelVersion" -> "6").filter(_._2 != null): _*)
}
