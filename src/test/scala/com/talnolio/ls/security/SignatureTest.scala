/*
 * Signs a "guid;value" string with the client RSA private key from the stubs PEM file. It then
 * checks that Authenticate.validateClientSignature accepts that signature, rejects it for a
 * changed value, and rejects a null signature.
 */
package com.talnolio.ls.security

import java.nio.file.{Files, Paths}
import java.security.{KeyFactory, Signature}
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import org.junit.Assert._
import org.junit.Test

class SignatureTest {
  @Test def clientSignature(): Unit = {
    val privateKeyPem = new String(Files.readAllBytes(Paths.get("stubs/client-private-key.pem")), "UTF-8")
    // Takes the base64 text between the "KEY-----" header and the "-----END" footer and strips the
    // whitespace, leaving PKCS#8 key bytes once decoded.
    val privateKeyBase64 = privateKeyPem.substring(privateKeyPem.indexOf("KEY-----") + 8, privateKeyPem.indexOf("-----END")).replaceAll("\\s", "")
    val signer = Signature.getInstance("SHA256withRSA")
    signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder.decode(privateKeyBase64))))
    signer.update("g1;1700000000".getBytes("UTF-8"))
    val signature = Base64.getEncoder.encodeToString(signer.sign)
    assertTrue(Authenticate.validateClientSignature("g1", "1700000000", signature))
    assertFalse(Authenticate.validateClientSignature("g1", "1700000001", signature))
    assertFalse(Authenticate.validateClientSignature("g1", "1700000000", null))
  }
}
