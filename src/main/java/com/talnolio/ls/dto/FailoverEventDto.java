package com.talnolio.ls.dto;

/** Data of a failover event, stored as JSON with the event. */
public class FailoverEventDto {

  public String primaryUrl;

  public FailoverEventDto(String primaryUrl) {
    this.primaryUrl = primaryUrl;
  }
}
