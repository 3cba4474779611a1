package com.talnolio.ls.dto.json;

import com.talnolio.ls.commons.Version;

public class FailoverUrlResponse extends SimpleJsonResponse {
  
  public String fallbackUrl;
  public String serverVersion;
  
  /**
   * Always starts as SUCCESS with the current server version. A failure status needs setStatusCode
   * afterwards.
   */
  public FailoverUrlResponse(final String _url) {
    super(STATUS_CODE_SUCCESS);
    setServerVersion(Version.getVersion());
    setFallbackUrl(_url);
  }
  
  public String getFallbackUrl() {
    return fallbackUrl;
  }
  
  public void setFallbackUrl(final String _fallbackUrl) {
    this.fallbackUrl = _fallbackUrl;
  }

  public String getServerVersion() {
    return serverVersion;
  }

  public void setServerVersion(final String _version) {
    this.serverVersion = _version;
  }
  
  
  
}
