package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;

import java.util.Calendar;
import java.util.Date;

import models.SeatsSample;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Turns the samples of each finished hour into hour rows holding the highest count per access
 * token, and deletes those samples; the current hour's samples stay.
 */
public class SampleAggregator implements Runnable {

  public void run() {
    Date currentHour = DateUtils.truncate(new Date(), Calendar.HOUR_OF_DAY);
    Ebean.beginTransaction();
    try {
      for (SeatsSample sample : SeatsSample.find.where().eq("hourRow", false).lt("sampleTime", currentHour).findList()) {
        Date hour = DateUtils.truncate(sample.sampleTime, Calendar.HOUR_OF_DAY);
        SeatsSample hourRow = SeatsSample.find.where().eq("hourRow", true).eq("sampleTime", hour).eq("token", sample.token).findUnique();
        if (hourRow == null) {
          new SeatsSample(sample.token, hour, sample.seats, true).save();
        } else {
          hourRow.raiseSeats(sample.seats);
        }
        sample.delete();
      }
      Ebean.commitTransaction();
    } finally {
      Ebean.endTransaction();
    }
  }
}
