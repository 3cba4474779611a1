/*
 * Each run saves one RedeploysSample whose redeploys and timeSaved are the statistics sums from
 * the newest earlier sample's time up to now.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;

import java.util.Date;

import models.RedeploysSample;

/** Sums the statistics since the previous sample into a new RedeploysSample. */
public class RedeploysSampler implements Runnable {

  public void run() {
    // With no earlier sample, the window starts at the epoch, so all existing statistics count.
    RedeploysSample previous = RedeploysSample.find.orderBy("sampleTime desc").setMaxRows(1).findUnique();
    RedeploysSample sample = new RedeploysSample();
    sample.sampleTime = new Date();
    // The window is open at since and closed at until, so a row created exactly at a sample time
    // is counted once, in the earlier sample.
    SqlRow sums = Ebean.createSqlQuery("SELECT SUM(redeploys) AS redeploys, SUM(time_saved) AS time_saved FROM statistics"
        + " WHERE created_at > :since AND created_at <= :until")
        .setParameter("since", previous == null ? new Date(0) : previous.sampleTime)
        .setParameter("until", sample.sampleTime).findUnique();
    // SUM over no rows is NULL, which is mapped to 0, so an empty window still saves a zero
    // sample.
    sample.redeploys = sums.getLong("redeploys") == null ? 0 : sums.getLong("redeploys");
    sample.timeSaved = sums.getLong("time_saved") == null ? 0 : sums.getLong("time_saved");
    sample.save();
  }
}
