/*
 * When no user exists and an admin username is configured, creates an admin holding every
 * Permission, then registers the recurring jobs on Akka's scheduler. Every job goes through
 * schedule, which wraps it to log runtime exceptions and adds its Cancellable to the shared static
 * list that onStop cancels and clears. The failover heartbeat job starts 10 seconds in. The data
 * jobs go through schedulePrimaryOnly, which starts them 60 seconds in and checks at each run
 * whether this server is a failover, so the jobs can stop running without being rescheduled.
 */
import akka.actor.Cancellable;

import com.talnolio.ls.Configuration;
import com.talnolio.ls.jobs.DataPurger;
import com.talnolio.ls.jobs.LicenseInvalidator;
import com.talnolio.ls.jobs.RedeploysSampler;
import com.talnolio.ls.jobs.SampleAggregator;
import com.talnolio.ls.jobs.SeatsSampler;
import com.talnolio.ls.jobs.ServerStatusLoggerJob;
import com.talnolio.ls.service.FailoverDBExport;
import com.talnolio.ls.service.FailoverManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.LicenseServerUser;
import models.Permission;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.Application;
import play.GlobalSettings;
import play.libs.Akka;

import scala.concurrent.duration.Duration;

/** Creates the first admin and schedules the server's jobs. */
public class Global extends GlobalSettings {

  private static final Logger log = LoggerFactory.getLogger(Global.class);

  /**
   * Every Cancellable made by schedule lands here; onStop cancels each one and then empties the
   * list.
   */
  private static final List<Cancellable> scheduled = new ArrayList<Cancellable>();

  @Override
  public void onStart(Application app) {
    // The admin is only made while the user count is zero, so a restart with the same settings
    // adds no second admin; without a configured username no admin is made. The permission string
    // is all Permission values joined with commas.
    if (LicenseServerUser.getTotalCount() == 0 && Configuration.getAdminUsername() != null) {
      new LicenseServerUser(Configuration.getAdminUsername(), Configuration.getAdminPassword(), StringUtils.join(Permission.values(), ",")).save();
    }
    // Status logging first runs 30 seconds after start and then every 3600 seconds.
    schedule(ServerStatusLoggerJob.getInstance(), 30, 3600);
    schedule(new Runnable() {
      public void run() {
        FailoverManager failoverManager = FailoverManager.getInstance();
        // A failover checks its primary at each beat, and imports only while isPrimaryDownCached
        // is false, so the last imported copy stays while the primary is considered down.
        if (failoverManager.amIFailover()) {
          failoverManager.doCheckPrimaryStatus();
          if (!failoverManager.isPrimaryDownCached()) {
            failoverManager.doImportDataFromPrimary();
          }
        } else if (failoverManager.doIHaveFailover()) {
          // A primary with a failover exports its database at each beat instead.
          FailoverDBExport.runDatabaseExport();
        }
      }
    }, 10, FailoverManager.FAILOVER_SERVER_HEARTBEAT_INTERVAL_SECONDS);
    // A failover's license and token tables are copies of its primary's: the data jobs run on a primary only.
    schedulePrimaryOnly(new SeatsSampler(), 300);
    schedulePrimaryOnly(new SampleAggregator(), 3600);
    schedulePrimaryOnly(new RedeploysSampler(), 3600);
    schedulePrimaryOnly(new LicenseInvalidator(), 3600);
    schedulePrimaryOnly(new DataPurger(), 86400);
  }

  /** Akka runs the pending tasks once when it shuts down: cancel them first. */
  @Override
  public void onStop(Application app) {
    for (Cancellable job : scheduled) {
      job.cancel();
    }
    scheduled.clear();
  }

  /**
   * The failover check sits inside the wrapper, so it is made anew at each tick, not once when the
   * job is registered.
   */
  private static void schedulePrimaryOnly(final Runnable job, int intervalSeconds) {
    schedule(new Runnable() {
      public void run() {
        if (!FailoverManager.getInstance().amIFailover()) {
          job.run();
        }
      }
    }, 60, intervalSeconds);
  }

  /** A job that throws is logged and runs again at its next time. */
  private static void schedule(final Runnable job, int delaySeconds, int intervalSeconds) {
    // The initial delay comes first, then the interval, both in seconds, and the wrapper runs on
    // the system dispatcher. Only RuntimeException is caught, so an Error from the job is not
    // logged here.
    scheduled.add(Akka.system().scheduler().schedule(Duration.create(delaySeconds, TimeUnit.SECONDS), Duration.create(intervalSeconds, TimeUnit.SECONDS), new Runnable() {
      public void run() {
        try {
          job.run();
        } catch (RuntimeException e) {
          log.error("Scheduled job failed", e);
        }
      }
    }, Akka.system().dispatcher()));
  }
}
