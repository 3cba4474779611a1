package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;

import java.util.Date;

/** Marks the licenses past their validUntil as not valid. */
public class LicenseInvalidator implements Runnable {

  public void run() {
    Ebean.createSqlUpdate("UPDATE license SET valid = FALSE WHERE valid = TRUE AND valid_until < :now")
        .setParameter("now", new Date()).execute();
  }
}
