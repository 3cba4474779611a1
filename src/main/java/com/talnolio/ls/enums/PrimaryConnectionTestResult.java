package com.talnolio.ls.enums;

/** Outcomes of testing the connection from a failover to its primary. */
public enum PrimaryConnectionTestResult {
  SUCCESS("Connection to the primary server succeeded"),
  INVALID_API_KEY("The primary server refused the API key"),
  PRIMARY_IS_FAILOVER("That server is itself a failover server"),
  UNREACHABLE("The primary server could not be reached");

  private final String message;

  PrimaryConnectionTestResult(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
