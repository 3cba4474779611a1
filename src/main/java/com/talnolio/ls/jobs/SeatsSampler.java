package com.talnolio.ls.jobs;

import java.util.Date;

import models.AccessToken;
import models.Lease;
import models.SeatsSample;

/** Writes a sample per access token with the floating leases active through it. */
public class SeatsSampler implements Runnable {

  public void run() {
    Date now = new Date();
    for (AccessToken token : AccessToken.find.all()) {
      new SeatsSample(token, now, Lease.getActiveFloatingLeasesCount(token), false).save();
    }
  }
}
