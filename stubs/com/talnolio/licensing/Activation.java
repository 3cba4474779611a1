package com.talnolio.licensing;

/**
 * Stand-in for the maker's licence verification: the real check cannot be had here, so verify
 * always refuses and no activation is ever accepted.
 */
public class Activation {

  private String company;

  public static Activation verify(byte[] activationFile) {
    throw new IllegalStateException("Activation refused: the licence verification is not available on this server");
  }

  public String getCompany() {
    return company;
  }
}
