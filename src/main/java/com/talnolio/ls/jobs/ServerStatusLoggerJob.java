/*
 * Builds a periodic snapshot of the license server's state and writes it to the log as one framed
 * block. run() gathers record counts from the model classes, seat usage, JVM memory figures from
 * Runtime and the size of the configured database file, then concatenates them into a single info
 * message. When debug logging is on it also prints a table of every active lease. It compares live
 * floating-lease usage with the newest hourly seats sample and notes any mismatch. A stopwatch
 * times each run, and getInstance hands out one shared instance.
 */
package com.talnolio.ls.jobs;

import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.Configuration;
import com.talnolio.ls.Constants;
import com.talnolio.ls.commons.Version;
import com.talnolio.ls.dto.SeatsSampleDto;
import com.talnolio.ls.util.CalendarUtil;
import com.talnolio.ls.util.StopWatchUtil;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import models.AccessToken;
import models.Lease;
import models.License;
import models.LicenseServerUser;
import models.RebelClient;
import models.RedeploysSample;
import models.SeatsSample;
import models.Statistics;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* Job that logs note-worthy info on the status of LS
*/
public class ServerStatusLoggerJob implements Runnable, Constants {
  
  private static final Logger log = LoggerFactory.getLogger(ServerStatusLoggerJob.class);
  
  /**
   * The German locale groups digits with dots, so 1234567 is printed as "1.234.567".
   */
  private static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.GERMANY);
  
  private static ServerStatusLoggerJob instance = null;
  private Runtime runtime = Runtime.getRuntime();
  
  private ServerStatusLoggerJob() {
    
  }
  
  /**
   * Creates the instance on the first call and returns that same object on every later call.
   */
  public static ServerStatusLoggerJob getInstance() {
    // ok for this to be non-thread-safe singleton
    if (instance == null) {
      instance = new ServerStatusLoggerJob();
    }
    return instance;
  }

  public void run() {
    log.info("Running ServerStatusLoggerJob");
    StopWatch stopwatch = StopWatchUtil.createAndStartStopWatch();
    // Sums the newest hour's seats-sample rows; its seat sum is both printed and checked against
    // live usage further down.
    SeatsSampleDto newestHourSample = SeatsSample.getSumOfNewestHourSample();
    // These two counts are read once into locals so the printed values and the mismatch check
    // below use the same numbers.
    int seatsInUseFloat = Lease.getActiveFloatingLeasesCount();
    int seatsInUseManaged = Lease.getActiveManagedLeasesCount();
    int seatsSumInLastSeatsSample = newestHourSample.getSeatsSum();
    // totalMemory is the heap currently reserved, maxMemory the most the JVM will try to use, and
    // freeMemory the unused part of totalMemory, so used heap is totalMemory minus freeMemory.
    long totalMemory = runtime.totalMemory();
    long maxMemory = runtime.maxMemory();
    long freeMemory = runtime.freeMemory();
    int totalLeasesCount = Lease.getTotalCount();
    int totalStatisticsCount = Statistics.getTotalCount();
    int totalSeatsSamplesCount = SeatsSample.getTotalCount();
    int totalRedeploySamplesCount = RedeploysSample.getTotalCount();
    // The remaining figures (groups, users, clients, seat totals, offline leases) are queried
    // inline while the message is built; only the large table counts and memory go through
    // numberFormat, the seat counts print as plain integers.
    log.info("\n=======================================================================" +
    		" \n==  Outputting info on License Server's current status " +
    		"\n==  " +
    		"\n==  License Server version : "+Version.getVersion()+"" +
    		"\n" +
    		"==  number of groups : "+AccessToken.getActiveAccessTokensCount()+"" +
    	    "\n" +
    		"==  number of signed up users : "+LicenseServerUser.getTotalCount()+"" +
    		"\n" +
		 	"==  number of distinct JRebel clients seen : "+ RebelClient.getUniqueRebelsCount()+"" +
	 		"\n" +
    	    "==  number of leases : "+numberFormat.format(totalLeasesCount)+"" +
    	    "\n" +
    	    "==  number of statisticsRows : "+numberFormat.format(totalStatisticsCount)+"" +
    	    "\n" +
    	    "==  number of seatsSamples : "+numberFormat.format(totalSeatsSamplesCount)+"" +
    	    "\n" +
    	    "==  number of redeploySamples : "+numberFormat.format(totalRedeploySamplesCount)+"" +
    	    "\n" +
    	    "==  overall managed seats : "+License.getTotalSeatsCount(LicenseType.LS_MANAGED)+"" +
    	    "\n" +
    	    "==  overall floating seats : "+License.getTotalSeatsCount(LicenseType.LS_FLOATING)+"" +
    	    "\n" +
    	    "==  managed seats taken : "+seatsInUseManaged+"" +
    	    "\n" +
    	    "==  managed seats free : "+License.getFreeSeatsCount(LicenseType.LS_MANAGED)+"" +
    	    "\n" +
    	    "==  floating seats taken : "+seatsInUseFloat+"" +
    	    "\n" +
    	    "==  floating seats free : "+License.getFreeSeatsCount(LicenseType.LS_FLOATING)+"" +
    	    "\n" +
    	    "==  active offline leases : "+Lease.getActiveOfflineLeasesCount()+"" +
    	    "\n" +
    	    "==  newest seats-sample hour-rows time : "+CalendarUtil.toStringWithTime(newestHourSample.getSampleTime())+"" +
    	    "\n" +
    	    "==  newest seats-sample hour-rows seats sum : "+seatsSumInLastSeatsSample+"" +
    	    "\n" +
    	    "==  Java version : "+System.getProperty("java.version")+" "+System.getProperty("java.vendor")+"" +
    	    "\n" +
    	    "==  database size : "+getDatabaseSizeString()+"" +
    	    "\n" +
    	    "==  total memory : "+numberFormat.format(totalMemory)+" bytes \n" +
    	    "==  max memory : "+numberFormat.format(maxMemory)+" bytes \n" +
    	    "==  free memory : "+numberFormat.format(freeMemory)+" bytes \n" +
    	    "=======================================================================" +
    	    " \n");
    // The guard skips loading and formatting every active lease when debug output would be
    // discarded anyway.
    if (log.isDebugEnabled()) {
    	logSeatsInfo();
    }
    // Only floating seats are compared; for example 5 active floating leases against a sample sum
    // of 4 logs the note, while managed usage is never checked.
    if (seatsInUseFloat != seatsSumInLastSeatsSample) {
    	log.info("seatsInUse and seatsInUseInLastSeatsSample have different values!");
    }
    log.info("ServerStatusLoggerJob completed in {} ms", 
    		StopWatchUtil.stopAndGetTime(stopwatch));
  }
  
  /**
   * Builds a fixed-width text table of all active leases and emits it as one debug message.
   */
  private static void logSeatsInfo() {
	  List<Lease> activeLeases = Lease.findAllActive();
	  // With no active leases a short info line is logged instead of an empty table.
	  if (activeLeases.size() == 0) {
		  log.info("There are currently 0 active leases.. nothing to show");
		  return;
	  }
	  StringBuilder sb = new StringBuilder();
	  sb.append("Leases currently active: \n");
	  // Widths are minimums only; a longer value, such as a username past 22 characters, is not
	  // cut and pushes the later columns right.
	  String formatString = "| %-10s| %-18s| %-22s| %-25s| %-10s| %-21s|\n";
	  sb.append("-----------------------------------------------------------------------------------------------------------------------\n");
	  sb.append(String.format(formatString, "lease.id", "ip", "username", "token.name", "offline", "expiresAt"));
	  sb.append("-----------------------------------------------------------------------------------------------------------------------\n");
	  String expiresAtStr;
	  for(Lease lease:activeLeases) {
		  // Reset for each lease so an online lease shows a blank expiry instead of the previous
		  // offline lease's time.
		  expiresAtStr = "";
		  if (lease.getOffline()) {
			  expiresAtStr  = CalendarUtil.toStringWithTime(lease.getValidUntil());
		  }
	      sb.append(String.format(formatString, 
	    		  lease.getId(), 
	    		  lease.getRebel().getIp(), 
	    		  lease.getRebel().getUsername(), 
	    		  lease.getToken().getName(), 
	    		  lease.getOffline(), 
	    		  expiresAtStr));
	  }
	  sb.append("-----------------------------------------------------------------------------------------------------------------------\n");
	  // The leading newline starts the table on its own line after the logger's prefix.
	  log.debug("\n"+sb.toString());
  }
  
  /**
   * 
   * @return "?" if size cannot be determined
   */
  private static String getDatabaseSizeString() {
    Long databaseSize = getDatabaseSize();
    if (databaseSize == null) {
      return "?";
    } else {
      // A 1048576-byte file is shown as "1.048.576 bytes".
      return numberFormat.format(databaseSize) + " bytes";
    }
  }
  
  /**
   * 
   * @return NULL if size cannot be determined
   */
  private static Long getDatabaseSize() {
    // The size is the byte length of the file at the configured database path; a missing file
    // yields null, which the caller turns into "?".
    File f = new File(Configuration.getDatabaseFilePath());
    if (f.exists()) {
      return f.length();
    } else {
      return null; // file not found
    }
  }
  
}
