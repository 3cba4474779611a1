package com.talnolio.ls.dto.json;

import com.fasterxml.jackson.databind.JsonNode;

import play.libs.Json;

/**
 * Base JSON reply: a status code from JSONStatuses plus an optional message. toJson serializes the
 * runtime object, so fields added by subclasses appear beside statusCode and msg.
 */
public class SimpleJsonResponse implements JSONStatuses {
    
  public String statusCode;
  public String msg;
  
  
  /**
   * msg stays null unless the two-argument constructor or setMsg fills it.
   */
  public SimpleJsonResponse(final String _statusCode){
    setStatusCode(_statusCode);
  }
  
  public SimpleJsonResponse(final String _statusCode, final String msg) {
    this(_statusCode);
    setMsg(msg);
  }
  
  /**
   * Play's Json maps this through Jackson. Each public field has a getter of the same property
   * name, so each appears once.
   */
  public JsonNode toJson() {
    return Json.toJson(this);
  }
  
  /**
   * Each factory builds a new instance, so a caller may change its status or message without
   * affecting other responses.
   */
  public static SimpleJsonResponse getSuccessResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_SUCCESS);
  }
  
  public static SimpleJsonResponse getSeatsExhaustedResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_SEATS_EXHAUSTED);
  }
  
  public static SimpleJsonResponse getOfflineLeaseForbiddenResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_OFFLINE_LEASE_FORBIDDEN);
  }
  
  public static SimpleJsonResponse getSignatureErrorResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_SIGNATURE_ERROR);
  }
  
  public static SimpleJsonResponse getInvalidCredentialsResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_INVALID_CREDENTIALS);
  }
  
  public static SimpleJsonResponse getMissingCredentialsResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_MISSING_CREDENTIALS);
  }
  
  public static SimpleJsonResponse getEmailRequiredResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_EMAIL_REQUIRED);
  }
  
  public static SimpleJsonResponse getInvalidSubnetResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_INVALID_SUBNET);
  }
  
  public static SimpleJsonResponse getOptimisticLockingExceptionResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_OPTIMISTIC_LOCKING_EXCEPTION);
  }
  
  public static SimpleJsonResponse getLeaseExpiredResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_LEASE_EXPIRED);
  }
  
  public static SimpleJsonResponse getFailoverNotConfiguredResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_FAILOVER_NOT_CONFIGURED);
  }
  
  public static SimpleJsonResponse getFailoverNotAllowedResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_FAILOVER_UNALLOWED);
  }
  
  public static SimpleJsonResponse getInvalidEmailResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_INVALID_EMAIL);
  }
  
  public static SimpleJsonResponse getSeatReservedResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_SEAT_RESERVED);
  }
  
  public static SimpleJsonResponse getSeatReservedLessThanHourAgoResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_SEAT_RESERVED_LESS_THAN_HOUR_AGO);
  }
  
  public static SimpleJsonResponse getSeatReservedOfflineLeaseExistsResponse(){
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_SEAT_RESERVED_OFFLINE_LEASE_EXISTS);
  }

  /**
   * The given email value becomes msg and is serialized beside the status.
   */
  public static SimpleJsonResponse getRebelUserEmailsDontMatchResponse(final String emailValue) {
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_REBEL_USER_EMAILS_DONT_MACH, emailValue);
  }

  public static SimpleJsonResponse getRebelUserBlockedResponse(final String emailValue) {
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_REBEL_USER_BLOCKED, emailValue);
  }

  public static SimpleJsonResponse getRebelClientPendingResponse() {
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_REBEL_CLIENT_PENDING);
  }

  public static SimpleJsonResponse getRebelClientConfirmedResponse() {
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_REBEL_CLIENT_CONFIRMED);
  }
  
  public static SimpleJsonResponse getRebelClientActivatedResponse() {
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_REBEL_CLIENT_ACTIVATED);
  }
  
  public static SimpleJsonResponse getRebelClientNewResponse() {
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_REBEL_CLIENT_NEW);
  }

  public static SimpleJsonResponse getRebelClientTimedout() {
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_REBEL_CLIENT_TIMED_OUT);
  }

  
  /**
   * The admin email is carried in msg.
   */
  public static SimpleJsonResponse getConfirmationMailFailed(final String adminEmail) {
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_CONFIRMATION_EMAIL_FAILED, adminEmail);
  }
  
  public static SimpleJsonResponse getRebelClientsLimitExceeded() {
    return new SimpleJsonResponse(JSONStatuses.STATUS_CODE_REBEL_CLIENTS_LIMIT_EXCEEDED);
  }

  public String getStatusCode() {
    return statusCode;
  }

  /**
   * No check is made. Any string, including null or one outside JSONStatuses, is stored and
   * serialized as given.
   */
  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }
  
  public String getMsg() {
    return msg;
  }
  
  public void setMsg(final String msg) {
    this.msg = msg;
  }
  
}
