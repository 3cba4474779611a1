package com.talnolio.ls.util;

import java.util.Base64;

public class ByteUtil {

  /** Decodes base64 (MIME line breaks allowed); null for null or malformed input. */
  public static byte[] base64ToBytes(String base64) {
    try {
      return base64 == null ? null : Base64.getMimeDecoder().decode(base64);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
}
