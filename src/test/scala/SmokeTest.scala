import org.junit.Test
import org.junit.Assert._
import play.test.Helpers._

class SmokeTest {
  @Test def starts(): Unit = running(fakeApplication(inMemoryDatabase()), new Runnable {
    def run(): Unit = {
      val result = route(fakeRequest("GET", "/"))
      assertEquals(303, status(result))
    }
  })
}
