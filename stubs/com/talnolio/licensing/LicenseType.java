package com.talnolio.licensing;

/** Stand-in for the maker's licensing library: the license types an access token is issued for. */
public enum LicenseType {
  LS_MANAGED("managed"), LS_FLOATING("floating");

  private final String code;

  LicenseType(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public static LicenseType fromCode(String code) {
    for (LicenseType type : values()) {
      if (type.code.equals(code)) {
        return type;
      }
    }
    return null;
  }
}
