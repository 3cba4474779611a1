/*
 * Unit tests that need no running application: they check the JSON reply objects, the NetworkUtil
 * helpers for localhost and MAC addresses, and IpUtil range matching for IPv4 and IPv6.
 */
import com.talnolio.ls.dto.json.{FailoverUrlResponse, SimpleJsonResponse}
import com.talnolio.ls.util.IpUtil
import com.talnolio.ls.util.NetworkUtil._
import org.junit.Assert._
import org.junit.Test

class UtilTest {
  @Test def jsonReplies(): Unit = {
    assertEquals("{\"statusCode\":\"EMAILS_DONT_MATCH\",\"msg\":\"a@x.org\"}", SimpleJsonResponse.getRebelUserEmailsDontMatchResponse("a@x.org").toJson.toString)
    assertEquals("SEAT_RESERVED_LESS_THAN_A_HOUR_AGO", SimpleJsonResponse.getSeatReservedLessThanHourAgoResponse.statusCode)
    assertEquals("OFFLINE_LEASES_FORBIDDEN", SimpleJsonResponse.getOfflineLeaseForbiddenResponse.statusCode)
    val failoverUrlReply = new FailoverUrlResponse("http://fo").toJson
    assertEquals("SUCCESS", failoverUrlReply.get("statusCode").asText)
    assertEquals("http://fo", failoverUrlReply.get("fallbackUrl").asText)
    assertEquals("3.0.0", failoverUrlReply.get("serverVersion").asText)
  }

  @Test def networkHelpers(): Unit = {
    assertTrue(isLocalhost("127.0.0.1"))
    assertTrue(isLocalhost("::1"))
    assertFalse(isLocalhost("192.0.2.1"))
    // Each byte becomes two lowercase hex digits, joined by colons, so -1 becomes ff; a null array
    // gives the text "null".
    assertEquals("00:1a:2b:3c:4d:ff", macAddressToString(Array[Byte](0, 26, 43, 60, 77, -1)))
    assertEquals("null", macAddressToString(null))
    // A bracketed byte list, even with surrounding spaces, is turned into MAC form; the
    // three-entry list comes back unchanged.
    assertEquals("00:1a:2b:3c:4d:ff", convertArrayToStringIntoNormalMacIfPossible(" [0, 26, 43, 60, 77, -1] "))
    assertEquals("[1, 2, 3]", convertArrayToStringIntoNormalMacIfPossible("[1, 2, 3]"))
    assertNull(convertArrayToStringIntoNormalMacIfPossible(null))
    // The first byte decides the result: 2 has the locally administered bit set and 1 does not; a
    // null array throws NullPointerException and a five-byte array throws
    // IllegalArgumentException.
    assertTrue(isMacAddressLocallyAdministered(Array[Byte](2, 0, 0, 0, 0, 0)))
    assertFalse(isMacAddressLocallyAdministered(Array[Byte](1, 0, 0, 0, 0, 0)))
    try {
      isMacAddressLocallyAdministered(null)
      fail()
    } catch {
      case _: NullPointerException =>
    }
    try {
      isMacAddressLocallyAdministered(new Array[Byte](5))
      fail()
    } catch {
      case _: IllegalArgumentException =>
    }
  }

  @Test def ipInRange(): Unit = {
    assertTrue(IpUtil.isIpInRange("192.168.1.77", "192.168.1.0/24"))
    assertFalse(IpUtil.isIpInRange("192.168.2.1", "192.168.1.0/24"))
    // A range without a slash matches only that exact address, and a leading space is tolerated;
    // IPv4 and IPv6 never match each other, even for loopback.
    assertTrue(IpUtil.isIpInRange("10.0.0.5", " 10.0.0.5"))
    assertFalse(IpUtil.isIpInRange("10.0.0.6", "10.0.0.5"))
    assertTrue(IpUtil.isIpInRange("2001:db8::1", "2001:db8::/32"))
    assertFalse(IpUtil.isIpInRange("::1", "127.0.0.0/8"))
    assertFalse(IpUtil.isIpInRange("127.0.0.1", "::1/128"))
  }
}
