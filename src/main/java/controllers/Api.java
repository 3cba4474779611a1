/*
 * Serves the rebel-client API and the primary's end of the failover exchange. validateConnection
 * and failoverUrl sit behind Authenticate. The three failover actions instead require the posted
 * token field to equal the configured ls.apiKey. A failover registers through failoverRegister,
 * reports through failoverHeartbeat, and fetches through failoverExport the SQL that it runs
 * locally.
 */
package controllers;

import com.talnolio.ls.Configuration;
import com.talnolio.ls.dto.json.FailoverUrlResponse;
import com.talnolio.ls.dto.json.JSONStatuses;
import com.talnolio.ls.dto.json.SimpleJsonResponse;
import com.talnolio.ls.dto.json.ValidateConnectionDto;
import com.talnolio.ls.security.Authenticate;
import com.talnolio.ls.service.FailoverDBExport;
import com.talnolio.ls.service.FailoverManager;

import play.data.Form;
import play.libs.Json;
import play.mvc.Controller;
import play.mvc.Result;
import play.mvc.With;

/** The HTTP API: rebel clients' calls, and the primary's side of the failover pair. */
public class Api extends Controller {

  @With(Authenticate.class)
  public static Result validateConnection() {
    return ok(Json.toJson(new ValidateConnectionDto()));
  }

  @With(Authenticate.class)
  public static Result failoverUrl() {
    FailoverUrlResponse response = new FailoverUrlResponse(FailoverManager.getInstance().getFailoverAddress());
    // The address is sent either way; the status code marks a server with no failover.
    if (!FailoverManager.getInstance().doIHaveFailover()) {
      response.setStatusCode(JSONStatuses.STATUS_CODE_FAILOVER_NOT_CONFIGURED);
    }
    return ok(response.toJson());
  }

  public static Result failoverRegister() {
    if (!isApiKeyValid()) {
      // A bad key still gets 200, with a credentials status that the failover client reads as DOWN
      // or INVALID_API_KEY.
      return ok(SimpleJsonResponse.getInvalidCredentialsResponse().toJson());
    }
    if (FailoverManager.getInstance().amIFailover()) {
      return ok(SimpleJsonResponse.getFailoverNotAllowedResponse().toJson());
    }
    FailoverManager.getInstance().registerFailoverServer(Form.form().bindFromRequest().get("url"));
    // Ending in failoverHeartbeat checks the key again and records a heartbeat, so a successful
    // registration also counts as a beat and returns success.
    return failoverHeartbeat();
  }

  public static Result failoverHeartbeat() {
    if (!isApiKeyValid()) {
      return ok(SimpleJsonResponse.getInvalidCredentialsResponse().toJson());
    }
    FailoverManager.getInstance().recordHeartbeatFromFailover();
    return ok(SimpleJsonResponse.getSuccessResponse().toJson());
  }

  public static Result failoverExport() {
    if (!isApiKeyValid()) {
      // Unlike the other failover actions, a bad key gets 403 here, so the client's read fails and
      // no SQL reaches executeSql.
      return forbidden(SimpleJsonResponse.getInvalidCredentialsResponse().toJson());
    }
    return ok(FailoverDBExport.getSqlToExport());
  }

  private static boolean isApiKeyValid() {
    String apiKey = Configuration.getApiKey();
    // With no ls.apiKey configured, every request is refused.
    return apiKey != null && apiKey.equals(Form.form().bindFromRequest().get("token"));
  }
}
