package com.talnolio.licensing;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Stand-in for the maker's licensing library: checks a client's SHA256withRSA signature against a
 * stand-in public key whose private half is stubs/client-private-key.pem.
 */
public class JRebelToLicenseServer2PublicKey {

  private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzCrHBWiJ9MomE1uxz0Kyx6io+aeo7eIpVejYqJylZL5q0Z53xnOzeoJR9gLTg2s+H9CRxVLvF18raaXG75o7Qfzj2KCZDRrpF1r9oBx5zbx0+DkobTtWALOtcZBREkmEIb5LT4UbdhNOXcx3t651RwDex+SgThs1RRL7nbsDpkwIDAQAB";

  public static boolean validateSignature(String data, byte[] signature) {
    if (signature == null) {
      return false;
    }
    try {
      Signature verifier = Signature.getInstance("SHA256withRSA");
      verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY))));
      verifier.update(data.getBytes(StandardCharsets.UTF_8));
      return verifier.verify(signature);
    } catch (Exception e) {
      return false;
    }
  }
}
