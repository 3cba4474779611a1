/*
 * Formats dates for report rows in the default time zone, using a new SimpleDateFormat on each
 * call.
 */
package com.talnolio.ls.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarUtil {

  /** "yyyy-MM-dd HH:mm:ss", or "-" for null. */
  public static String toStringWithTime(Date date) {
    return date == null ? "-" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
  }
}
