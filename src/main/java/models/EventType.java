package models;

public enum EventType {
  FAILOVER_PRIMARY_DOWN, FAILOVER_PRIMARY_UP
}
