package com.talnolio.ls.util;

import org.apache.commons.lang3.time.StopWatch;

public class StopWatchUtil {

  public static StopWatch createAndStartStopWatch() {
    StopWatch stopWatch = new StopWatch();
    stopWatch.start();
    return stopWatch;
  }

  /** Stops the watch and returns the elapsed milliseconds. */
  public static long stopAndGetTime(StopWatch stopWatch) {
    stopWatch.stop();
    return stopWatch.getTime();
  }
}
