/*
 * Tracks the failover relationship for this server. The server counts as the failover when a
 * primary URL is stored in the settings, and as a primary with a failover when a failover URL is
 * stored. On the failover, it polls the primary through FailoverHttpClient, caches the last status
 * and check time, throttles rechecks to one per five seconds, and records an event when the status
 * flips between UP and DOWN. On the primary, it records the time of each heartbeat from the
 * failover and judges from that whether the failover is alive. One lazily created instance holds
 * this state.
 */
package com.talnolio.ls.service;

import com.talnolio.ls.dto.FailoverEventDto;
import com.talnolio.ls.enums.PrimaryConnectionTestResult;
import com.talnolio.ls.enums.ServerStatus;

import java.util.Calendar;

import models.Event;
import models.EventType;
import models.Setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FailoverManager {

    private static final Logger log = LoggerFactory.getLogger(FailoverManager.class);

    public static final int FAILOVER_SERVER_HEARTBEAT_INTERVAL_SECONDS = 60;
    /**
     * Minimum gap between rechecks made by isPrimaryDownWithRechecking; see canRecheckPrimary.
     */
    private static final int DONT_CHECK_PRIMARY_MORE_OFTEN_THAN_SECONDS = 5;

    private static FailoverManager instance;

    private FailoverHttpClient failoverHttpClient;

    /**
     * Starts as UNKNOWN, which isPrimaryDownWithRechecking reports as down until a check stores
     * another status.
     */
    private ServerStatus lastPrimaryServerStatus = ServerStatus.UNKNOWN;
    private Calendar lastCheckTime;

    /**
     * Null until the first heartbeat arrives, which makes isFailoverUp report false.
     */
    private Calendar lastHeartbeatFromFailover;

    private FailoverManager(){
        failoverHttpClient = FailoverHttpClient.getInstance();
    }

    // == read methods
    public boolean amIFailover(){
        return Setting.getPrimaryUrl() != null;
    }

    public boolean doIHaveFailover(){
        String failoverAddress = getFailoverAddress();
        return failoverAddress != null && !"".equals(failoverAddress);
    }

    // == primary - related methods

    public boolean isPrimaryDownWithRechecking(){

        if (!amIFailover()) {
            throw new IllegalStateException("FailoverManager#isPrimaryDown() can not be called if this is not a failover!");
        }

        // Only a status that is currently up is rechecked here; DOWN or UNKNOWN is returned as it
        // stands, so leaving those states depends on other calls to doCheckPrimaryStatus.
        if (lastPrimaryServerStatus.isUp()){
            if (canRecheckPrimary()){
                log.debug("Making ex prompt re-check of the primary server status..");
                doCheckPrimaryStatus();
            } else {
                log.debug("(it is too soon to check the status of primary server again!!");
            }
        }
        return lastPrimaryServerStatus.isDown() || lastPrimaryServerStatus.isUnknown();
    }

    public boolean isPrimaryDownCached(){
        return lastPrimaryServerStatus.isDown();
    }

    /**
     *
     * @return true if the failover server sent a heartbeat within the allowed timeout, false if not.
     */
    public boolean isFailoverUp(){

        if (lastHeartbeatFromFailover == null){
            return false;
        }

        // The window is the 60-second interval plus 10 seconds of slack, on a clone so the stored
        // time does not move: a heartbeat at second 0 counts as up until just before second 70.
        Calendar nextHeartbeatAtLatest = (Calendar) lastHeartbeatFromFailover.clone();
        // right in the moment when you should get new heartbeat is not fair
        nextHeartbeatAtLatest.add(Calendar.SECOND, FAILOVER_SERVER_HEARTBEAT_INTERVAL_SECONDS + 10);
        Calendar now = Calendar.getInstance();

        return now.before(nextHeartbeatAtLatest);
    }

    public String getPrimaryAddress() {
        return Setting.getPrimaryUrl();
    }

    public String getFailoverAddress() {
        return Setting.getFailoverUrl();
    }

    /**
     * called from API. I remember address of the failover server, so it can send me heartbeats
     * and I can send it data dumps.
     */
    public void registerFailoverServer(String failoverUrl) {
        if (amIFailover()) {
            throw new IllegalStateException("FailoverManager#registerFailoverServer can only be called on a primary server!");
        }

        Setting.saveFailoverUrl(failoverUrl);
    }


    public synchronized void doCheckPrimaryStatus() {
        if (!amIFailover()){
            return;
        }
        ServerStatus newStatus = failoverHttpClient.checkPrimaryStatus(getPrimaryAddress());
        updatePrimaryStatus(newStatus);
    }

    public void doImportDataFromPrimary() {
        failoverHttpClient.importDataFromPrimary(getPrimaryAddress());
    }

    public PrimaryConnectionTestResult doTestConnectionToPrimary(String url, String token){
        return failoverHttpClient.testConnectionToPrimary(url, token);
    }

    public void recordHeartbeatFromFailover() {
        lastHeartbeatFromFailover = Calendar.getInstance();
    }

    // == methods used when configuration changes ==
    public void afterFailoverConfigured(){
        // Resetting to UNKNOWN makes isPrimaryDownWithRechecking report the primary as down until
        // doCheckPrimaryStatus stores a new status.
        lastPrimaryServerStatus = ServerStatus.UNKNOWN;
    }


    // == private methods ==

    private void updatePrimaryStatus(ServerStatus newStatus) {
        // The very first check logs no event, and neither does a change to or from UNKNOWN, since
        // only UP to DOWN and DOWN to UP are matched.
        if (lastCheckTime != null && lastPrimaryServerStatus != null) {
            FailoverEventDto dto = new FailoverEventDto(Setting.getPrimaryUrl());
            if (lastPrimaryServerStatus == ServerStatus.UP && newStatus == ServerStatus.DOWN) {
                Event.add(EventType.FAILOVER_PRIMARY_DOWN, null, dto);
            } else if (lastPrimaryServerStatus == ServerStatus.DOWN && newStatus == ServerStatus.UP) {
                Event.add(EventType.FAILOVER_PRIMARY_UP, null, dto);
            }
        }

        lastPrimaryServerStatus = newStatus;
        lastCheckTime = Calendar.getInstance();
        log.debug("Primary server status is now: " + newStatus );
    }

    private boolean canRecheckPrimary(){
        if (lastCheckTime == null){
            return true;
        }

        Calendar isAllowedToRecheckSince = (Calendar) lastCheckTime.clone();
        isAllowedToRecheckSince.add(Calendar.SECOND, DONT_CHECK_PRIMARY_MORE_OFTEN_THAN_SECONDS);

        Calendar now = Calendar.getInstance();
        // Strictly after: a check at second 0 allows the next one only once second 5 has passed.
        return now.after(isAllowedToRecheckSince);
    }

    // == factory methods
    public static synchronized FailoverManager getInstance(){
        if (instance == null){
            instance = new FailoverManager();
        }
        return instance;
    }
}
