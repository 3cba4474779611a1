package com.talnolio.ls.security

import java.nio.file.{Files, Paths}
import java.security.{KeyFactory, Signature}
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import org.junit.Assert._
import org.junit.Test

class SignatureTest {
  @Test def clientSignature(): Unit = {
    val pem = new String(Files.readAllBytes(Paths.get("stubs/client-private-key.pem")), "UTF-8")
    val b64 = pem.substring(pem.indexOf("KEY-----") + 8, pem.indexOf("-----END")).replaceAll("\\s", "")
    val s = Signature.getInstance("SHA256withRSA")
    s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder.decode(b64))))
    s.update("g1;1700000000".getBytes("UTF-8"))
    val sig = Base64.getEncoder.encodeToString(s.sign)
    assertTrue(Authenticate.validateClientSignature("g1", "1700000000", sig))
    assertFalse(Authenticate.validateClientSignature("g1", "1700000001", sig))
    assertFalse(Authenticate.validateClientSignature("g1", "1700000000", null))
  }
}
