package com.talnolio.ls.dto.json;

/**
 * Response classes implement this so they can use these constants unqualified. The string values
 * are written into statusCode, not the constant names. Several values differ from their names,
 * such as OFFLINE_LEASES_FORBIDDEN and EMAILS_DONT_MATCH, so renaming a constant leaves the JSON
 * unchanged but editing a value changes it.
 */
public interface JSONStatuses {

  public final static String STATUS_CODE_SUCCESS = "SUCCESS";
  public final static String STATUS_CODE_SEATS_EXHAUSTED = "SEATS_EXHAUSTED";
  public final static String STATUS_CODE_OFFLINE_LEASE_FORBIDDEN = "OFFLINE_LEASES_FORBIDDEN";
  public final static String STATUS_CODE_SIGNATURE_ERROR = "SIGNATURE_ERROR";
  public final static String STATUS_CODE_INVALID_CREDENTIALS = "INVALID_CREDENTIALS";
  public final static String STATUS_CODE_MISSING_CREDENTIALS = "MISSING_CREDENTIALS";
  public final static String STATUS_CODE_EMAIL_REQUIRED = "EMAIL_REQUIRED";
  public final static String STATUS_CODE_INVALID_SUBNET = "INVALID_SUBNET";
  public final static String STATUS_CODE_OPTIMISTIC_LOCKING_EXCEPTION = "OPTIMISTIC_LOCKING_EXCEPTION";
  public final static String STATUS_CODE_LEASE_EXPIRED = "LEASE_EXPIRED";
  public final static String STATUS_CODE_FAILOVER_NOT_CONFIGURED = "FAILOVER_NOT_CONFIGURED";
  public final static String STATUS_CODE_FAILOVER_UNALLOWED = "FAILOVER_UNALLOWED";
  public final static String STATUS_CODE_INVALID_EMAIL = "INVALID_EMAIL";
  public final static String STATUS_CODE_SEAT_RESERVED = "SEAT_RESERVED";
  /**
   * The value reads LESS_THAN_A_HOUR_AGO, unlike the constant name.
   */
  public final static String STATUS_CODE_SEAT_RESERVED_LESS_THAN_HOUR_AGO = "SEAT_RESERVED_LESS_THAN_A_HOUR_AGO";
  public final static String STATUS_CODE_SEAT_RESERVED_OFFLINE_LEASE_EXISTS = "SEAT_RESERVED_OFFLINE_LEASE_EXISTS";
  public final static String STATUS_CODE_REBEL_USER_EMAILS_DONT_MACH = "EMAILS_DONT_MATCH";
  public final static String STATUS_CODE_REBEL_USER_BLOCKED = "REBEL_USER_BLOCKED";
  public final static String STATUS_CODE_REBEL_CLIENT_PENDING = "REBEL_CLIENT_PENDING";
  public final static String STATUS_CODE_REBEL_CLIENT_CONFIRMED = "REBEL_CLIENT_CONFIRMED";
  public final static String STATUS_CODE_REBEL_CLIENT_TIMED_OUT = "REBEL_CLIENT_TIMED_OUT";
  public final static String STATUS_CODE_REBEL_CLIENT_ACTIVATED = "REBEL_CLIENT_ACTIVATED";
  public final static String STATUS_CODE_REBEL_CLIENT_NEW = "REBEL_CLIENT_NEW";
  public final static String STATUS_CODE_CONFIRMATION_EMAIL_FAILED = "CONFIRMATION_EMAIL_FAILED";
  public final static String STATUS_CODE_REBEL_CLIENTS_LIMIT_EXCEEDED = "REBEL_CLIENTS_LIMIT_EXCEEDED";
  
}
