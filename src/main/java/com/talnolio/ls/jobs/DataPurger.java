/*
 * Run daily by Global on a primary and by hand through Charts. It deletes leases whose
 * valid_until, and statistics whose created_at, lie more than RETENTION_DAYS before now.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

/** Deletes leases and statistics older than the retention period. */
public class DataPurger implements Runnable {

  public static final int RETENTION_DAYS = 90;

  public void run() {
    // Both deletes use one cutoff, and no transaction spans them.
    Date cutoff = DateUtils.addDays(new Date(), -RETENTION_DAYS);
    Ebean.createSqlUpdate("DELETE FROM lease WHERE valid_until < :cutoff").setParameter("cutoff", cutoff).execute();
    Ebean.createSqlUpdate("DELETE FROM statistics WHERE created_at < :cutoff").setParameter("cutoff", cutoff).execute();
  }
}
