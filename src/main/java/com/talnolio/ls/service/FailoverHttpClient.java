/*
 * Lets a failover server talk to its primary with form POSTs. checkPrimaryStatus sends a
 * heartbeat, testConnectionToPrimary registers this server, and importDataFromPrimary fetches the
 * primary's SQL export and passes it to FailoverDBExport.executeSql. Each target URL is the
 * primary's base URL plus the reverse route of the matching Api action, sent through post; the
 * first two methods read the JSON statusCode through postForStatus. IOExceptions are logged and
 * turned into DOWN, UNREACHABLE or a skipped import; testConnectionToPrimary also catches
 * RuntimeException.
 */
package com.talnolio.ls.service;

import com.talnolio.ls.dto.json.JSONStatuses;
import com.talnolio.ls.enums.PrimaryConnectionTestResult;
import com.talnolio.ls.enums.ServerStatus;
import com.talnolio.ls.util.NetworkUtil;

import controllers.routes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import models.Setting;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.Json;

/** Calls the primary server's failover API from a failover server. */
public class FailoverHttpClient {

  private static final Logger log = LoggerFactory.getLogger(FailoverHttpClient.class);

  /**
   * Used for both connecting and reading, so a silent primary can take up to 10 seconds in each
   * phase before an IOException.
   */
  private static final int TIMEOUT_MILLISECONDS = 10000;

  private static FailoverHttpClient instance;

  /**
   * Lazily builds the single shared instance; synchronized so that concurrent first calls don't
   * build two.
   */
  public static synchronized FailoverHttpClient getInstance() {
    if (instance == null) {
      instance = new FailoverHttpClient();
    }
    return instance;
  }

  /** Sends a heartbeat with the saved API key: UP when the primary answers SUCCESS. */
  public ServerStatus checkPrimaryStatus(String primaryUrl) {
    try {
      String status = postForStatus(primaryUrl + routes.Api.failoverHeartbeat().url(), "token", Setting.getPrimaryToken());
      // Any statusCode other than success counts as DOWN, including the invalid-credentials reply
      // and a missing field, which path turns into empty text.
      return JSONStatuses.STATUS_CODE_SUCCESS.equals(status) ? ServerStatus.UP : ServerStatus.DOWN;
    } catch (IOException e) {
      log.info("Primary server {} did not answer: {}", primaryUrl, e.toString());
      return ServerStatus.DOWN;
    }
  }

  /** Registers this server, at the URL of the current request, as the primary's failover. */
  public PrimaryConnectionTestResult testConnectionToPrimary(String primaryUrl, String token) {
    try {
      // Sends this server's own URL, which Api.failoverRegister passes to registerFailoverServer
      // before answering with the heartbeat's status.
      String status = postForStatus(primaryUrl + routes.Api.failoverRegister().url(), "token", token, "url", NetworkUtil.getMyUrl());
      if (JSONStatuses.STATUS_CODE_SUCCESS.equals(status)) {
        return PrimaryConnectionTestResult.SUCCESS;
      }
      // Api.failoverRegister sends the failover-not-allowed status when the target is itself a
      // failover; any other non-success code is reported as a refused key.
      return JSONStatuses.STATUS_CODE_FAILOVER_UNALLOWED.equals(status) ? PrimaryConnectionTestResult.PRIMARY_IS_FAILOVER : PrimaryConnectionTestResult.INVALID_API_KEY;
    } catch (IOException | RuntimeException e) {
      log.info("Primary server {} could not be reached: {}", primaryUrl, e.toString());
      return PrimaryConnectionTestResult.UNREACHABLE;
    }
  }

  /** Replaces the local license and access token rows with the primary's. */
  public void importDataFromPrimary(String primaryUrl) {
    try {
      // The reply body goes to executeSql as is.
      FailoverDBExport.executeSql(post(primaryUrl + routes.Api.failoverExport().url(), "token", Setting.getPrimaryToken()));
    } catch (IOException e) {
      log.warn("Importing data from primary server {} failed: {}", primaryUrl, e.toString());
    }
  }

  private String postForStatus(String url, String... fields) throws IOException {
    // A missing statusCode gives empty text, not null.
    return Json.parse(post(url, fields)).path("statusCode").asText();
  }

  /** POSTs the name/value pairs as a form and returns the reply's body. */
  private String post(String url, String... fields) throws IOException {
    StringBuilder body = new StringBuilder();
    // Fields are read as name/value pairs, two at a time: only the value is URL-encoded, and a
    // null value is sent as empty. For example, ("token", "a b") gives token=a+b. The count must
    // be even.
    for (int i = 0; i < fields.length; i += 2) {
      body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
    }
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(TIMEOUT_MILLISECONDS);
    connection.setReadTimeout(TIMEOUT_MILLISECONDS);
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(body.toString().getBytes("UTF-8"));
    }
    // A non-2xx reply makes getInputStream throw IOException; for failoverExport's 403 this means
    // no SQL is returned.
    try (InputStream in = connection.getInputStream()) {
      return IOUtils.toString(in, "UTF-8");
    }
  }
}
