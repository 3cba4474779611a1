/*
 * Sleeps without a checked exception; an interrupt ends the sleep and is set again on the thread.
 */
package com.talnolio.ls.util;

public class MiscUtil {

  public static void sleep(int milliseconds) {
    try {
      Thread.sleep(milliseconds);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
