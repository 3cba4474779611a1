/*
 * States of a rebel client, each paired with a lowercase code that fromCode maps back.
 */
package com.talnolio.ls.enums;

public enum RebelClientState {
  NEW("new"), PENDING("pending"), TIMED_OUT("timed_out");

  private final String code;

  RebelClientState(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  /**
   * A linear search over values: an unknown code, or null, gives null.
   */
  public static RebelClientState fromCode(String code) {
    for (RebelClientState state : values()) {
      if (state.code.equals(code)) {
        return state;
      }
    }
    return null;
  }
}
