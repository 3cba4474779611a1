package com.talnolio.ls.dto.json;

import com.talnolio.ls.commons.ActivationStore;
import com.talnolio.ls.commons.Version;

/**
 * Stands apart from SimpleJsonResponse, so it has no msg and no toJson. It implements JSONStatuses
 * only for the constant names.
 */
public class ValidateConnectionDto implements JSONStatuses {
    
    public String statusCode;
    public String serverVersion;
    public String company;
    public String serverProtocolVersion;
    
    /**
     * Reloads activation data on every construction. Any exception from loadAndValidate escapes
     * this constructor, so no instance is built.
     */
    public ValidateConnectionDto() {
      setServerProtocolVersion(Version.getProtocolVersion());
      setStatusCode(STATUS_CODE_SUCCESS);
      setServerVersion(Version.getVersion());
      setCompany(ActivationStore.loadAndValidate().getCompany());
    }

    public String getStatusCode() {
      return statusCode;
    }

    public void setStatusCode(String statusCode) {
      this.statusCode = statusCode;
    }

    public String getServerVersion() {
      return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
      this.serverVersion = serverVersion;
    }
    
    public String getCompany() {
      return company;
    }

    public void setCompany(String company) {
      this.company = company;
    }

	public String getServerProtocolVersion() {
		return serverProtocolVersion;
	}

	public void setServerProtocolVersion(String serverProtocolVersion) {
		this.serverProtocolVersion = serverProtocolVersion;
	}
    
}
