/*
 * Holds this build's version and protocol strings, and compares the build with the latest version
 * taken from configuration.
 */
package com.talnolio.ls.commons;

import com.talnolio.ls.Configuration;

public class Version {

  private static final String VERSION = "3.0.0";
  private static final String PROTOCOL_VERSION = "1.1";

  public static String getVersion() {
    return VERSION;
  }

  public static String getProtocolVersion() {
    return PROTOCOL_VERSION;
  }

  /** The newest version known; the update service is not here, so it comes from configuration. */
  public static String latestVersion() {
    String latest = Configuration.getLatestVersion();
    return latest != null ? latest : VERSION;
  }

  /**
   * Numeric parts are compared left to right over latest's length, with missing own parts counting
   * as 0, and the first difference decides. For example, latest 3.1 against 3.0.0 gives 1 > 0, so
   * false, while latest 3.0 matches, so true. A non-numeric part throws NumberFormatException.
   */
  public static boolean isLatestVersion() {
    String[] latest = latestVersion().split("\\.");
    String[] mine = VERSION.split("\\.");
    for (int i = 0; i < latest.length; i++) {
      int part = i < mine.length ? Integer.parseInt(mine[i]) : 0;
      if (Integer.parseInt(latest[i]) != part) {
        return Integer.parseInt(latest[i]) < part;
      }
    }
    return true;
  }
}
