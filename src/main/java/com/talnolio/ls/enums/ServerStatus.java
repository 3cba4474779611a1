/*
 * A server's status as UP, DOWN or UNKNOWN, with one test per constant.
 */
package com.talnolio.ls.enums;

public enum ServerStatus {
  UNKNOWN, UP, DOWN;

  public boolean isUp() {
    return this == UP;
  }

  public boolean isDown() {
    return this == DOWN;
  }

  public boolean isUnknown() {
    return this == UNKNOWN;
  }
}
