package com.talnolio.ls.dto;

import java.util.Date;

/** Seats in use summed over the access tokens' samples of one time. */
public class SeatsSampleDto {

  private final Date sampleTime;
  private final int seatsSum;

  public SeatsSampleDto(Date sampleTime, int seatsSum) {
    this.sampleTime = sampleTime;
    this.seatsSum = seatsSum;
  }

  public Date getSampleTime() {
    return sampleTime;
  }

  public int getSeatsSum() {
    return seatsSum;
  }
}
