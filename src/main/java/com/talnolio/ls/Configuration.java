package com.talnolio.ls;

import play.Play;

/** Settings read from Play's configuration (conf/application.conf or -D options). */
public class Configuration {

  private static String get(String key) {
    return Play.application().configuration().getString(key);
  }

  /** The H2 file behind db.default.url, e.g. jdbc:h2:./license-server gives ./license-server.h2.db */
  public static String getDatabaseFilePath() {
    String path = get("db.default.url").replaceFirst("^jdbc:h2:(file:)?", "");
    return path.split(";")[0] + ".h2.db";
  }

  public static boolean isLogHttpRequests() {
    return Play.application().configuration().getBoolean("ls.logHttpRequests", false);
  }

  /** The key a failover must present to this server's failover API. */
  public static String getApiKey() {
    return get("ls.apiKey");
  }

  public static String getActivationFilePath() {
    return get("ls.activationFile");
  }

  public static String getLatestVersion() {
    return get("ls.latestVersion");
  }

  public static String getAdminUsername() {
    return get("ls.admin.username");
  }

  public static String getAdminPassword() {
    return get("ls.admin.password");
  }
}
