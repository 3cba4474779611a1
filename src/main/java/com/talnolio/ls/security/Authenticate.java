/*
 * Gatekeeps license-server requests before the wrapped action runs. It reads the token and guid
 * form fields, loads the access token, and checks the email, the failover role, the subnet and the
 * client signature. It then resolves or creates the owning RebelUser and the RebelClient for the
 * installation guid, moving ownership when the email names a different user. The token and client
 * are stored in ctx.args and the delegate is invoked, with retries on optimistic locking failures.
 * Most refusals come back as 200 OK with a JSON error body; a client without an owner yields a
 * 500.
 */
package com.talnolio.ls.security;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlUpdate;
import com.talnolio.licensing.JRebelToLicenseServer2PublicKey;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.Configuration;
import com.talnolio.ls.dto.json.SimpleJsonResponse;
import com.talnolio.ls.enums.RebelClientState;
import com.talnolio.ls.service.FailoverManager;
import com.talnolio.ls.util.ByteUtil;
import com.talnolio.ls.util.IpUtil;
import com.talnolio.ls.util.MiscUtil;

import java.util.Date;

import javax.persistence.OptimisticLockException;

import models.AccessToken;
import models.RebelClient;
import models.RebelClientConfirmation;
import models.RebelUser;
import models.SeatReservation;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.commons.validator.routines.EmailValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.Play;
import play.api.PlayException;
import play.api.mvc.Headers;
import play.core.enhancers.PropertiesEnhancer;
import play.data.DynamicForm;
import play.data.Form;
import play.libs.F;
import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

import scala.collection.Iterator;
import scala.collection.immutable.List;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class Authenticate extends Action.Simple {

  /**
   * Shared by the static signature check as well as the instance methods.
   */
  private static final Logger log = LoggerFactory.getLogger(Authenticate.class);

  @Override
  public F.Promise<Result> call(play.mvc.Http.Context ctx) throws Throwable {
    // The header dump runs only when trace logging and the request-logging setting are both on,
    // while each line is written at debug level.
    if (log.isTraceEnabled() && Configuration.isLogHttpRequests()) {
      final Headers headers = ctx._requestHeader().headers();
      final List<String> headerKeys = headers.keys().toList();
      final Iterator<String> keyIterator = headerKeys.iterator();
      log.debug("request.host : " + ctx.request().host());
      log.debug("request.remoteAddress : " + ctx.request().remoteAddress());
      while (keyIterator.hasNext()) {
        final String key = keyIterator.next();
        // headers.get returns a Scala Option; get() unwraps it, and a value is present because the
        // key came from this same header set.
        final String val = headers.get(key).get();
        log.debug("request-header " + key + " : " + val);
      }
    }

    // Form.form().bindFromRequest() reads the request from Http.Context.current, so the context
    // must be set first or the form would bind another request, or none.
    Http.Context.current.set(ctx);
    final DynamicForm data = Form.form().bindFromRequest();

    final String tokenParam = data.get("token");
    final String installationGuid = data.get("guid");
    // Both fields are required; a request missing either skips everything below and gets the
    // invalid-credentials response at the end of the method.
    if (installationGuid != null && tokenParam != null) {
      AccessToken accessToken = AccessToken.findByToken(tokenParam);
      if (accessToken == null) {
        log.info("Unauthorized request: access token {} not found!", tokenParam);
        return F.Promise.pure(ok(SimpleJsonResponse.getInvalidCredentialsResponse().toJson()));
      }

      String definedUserId = getUserEmail(data);

      log.debug("DefinedUserId (email) {}", definedUserId);
      final LicenseType licenseType = LicenseType.fromCode(accessToken.licenseType);
      // A managed license needs an email; under any license type a supplied email must be
      // well-formed; a floating license with no email passes both checks.
      if (LicenseType.LS_MANAGED.equals(licenseType) && definedUserId == null) {
        return F.Promise.pure(ok(SimpleJsonResponse.getEmailRequiredResponse().toJson()));
      } else if (definedUserId != null && !EmailValidator.getInstance().isValid(definedUserId)) {
        return F.Promise.pure(ok(SimpleJsonResponse.getInvalidEmailResponse().toJson()));
      }

      if (!isFailoverAllowedToServeRequests()) {
        return F.Promise.pure(ok(SimpleJsonResponse.getFailoverNotAllowedResponse().toJson()));
      }

      final String remoteAddress = Http.Context.current().request().remoteAddress();

      // check subnet mask (if defined)
      // restrict access if not into the subnet range
      String subnetCidr = accessToken.getSubnetMask();
      // A null, empty or whitespace-only mask means no address restriction.
      if (subnetCidr != null && !subnetCidr.trim().isEmpty()) {
        if(!IpUtil.isIpInRange(remoteAddress, subnetCidr)) {
          return F.Promise.pure(ok(SimpleJsonResponse.getInvalidSubnetResponse().toJson()));
        }
      }
      
      // check the signature as well (the rebel client part of the verification)
      if (!Play.application().isTest()) {
        final String now = data.get("clientTime");
        final String signature = data.get("signature");
        if (!validateClientSignature(installationGuid, now, signature)) {
          log.error("Client signature validation failed!");
          return F.Promise.pure(ok(SimpleJsonResponse.getSignatureErrorResponse().toJson()));
        }
      }

      final String username = data.get("username");
      final String version = data.get("rebelVersion");

      RebelUser rebelUser = null;
      if (definedUserId != null) {
        rebelUser = RebelUser.findByEmail(definedUserId);
      }

      // A pending client is refused before any ownership transfer or data update can happen.
      RebelClient rebel = RebelClient.findByGUID(installationGuid);
      if (rebel != null && RebelClientState.PENDING.equals(rebel.getState())) {
        final SimpleJsonResponse response = SimpleJsonResponse.getRebelClientPendingResponse();
        return F.Promise.pure(ok(response.toJson()));
      }

      // An absent email becomes "", so the comparison below needs no null check and any stored
      // owner email counts as different.
      final String requestEmail = definedUserId != null ? definedUserId : "";
      if (rebel != null) {

        // The rebel client must have an owner; if the user found by email differs, ownership moves to that user

        final RebelUser rebelClientRebelUser = rebel.getRebelUser();
        if (rebelClientRebelUser == null) {
          return F.Promise.pure(internalServerError("The database migration is not finished"));
        }

        // The old owner is deactivated and stamped deleted. rebelClientRebelUser still points at
        // that old user, so the email compared below is the previous owner's.
        if (rebelUser != null && !rebelClientRebelUser.equals(rebelUser)) {
          log.warn("rebel user [id='{}'] found by email is not equal to one [id='{}'] in the rebel client", rebelClientRebelUser.getId(), rebelUser.getId());
          // pass the new owner to handle the transfer
          rebel.setRebelUser(rebelUser);
          rebelClientRebelUser.setIsActive(false);
          rebelClientRebelUser.setDeletedAt(new Date());
          rebel.save();
          rebelClientRebelUser.save();
        }

        final String rebelUserEmail = rebelClientRebelUser.getEmail();
        log.debug("rebelUserEmail {} & requestEmail {}", rebelUserEmail, requestEmail);

        // If rebelUserEmail and requestEmail differ while a seat is active, the request is refused unless
        // this is a floating license and the rebel client's user is blocked

        if (rebelUserEmail != null && !requestEmail.equals(rebelUserEmail)) {
          // After a transfer above, rebel.getRebelUser() returns the new owner, so the seat lookup
          // uses that user.
          final SeatReservation activeSeatReservation = SeatReservation.findActive(rebel.getRebelUser());
          log.debug("activeSeatReservation " + activeSeatReservation);

          if (activeSeatReservation != null) {
            // Only a floating license whose client owner is inactive may move despite an active
            // seat; every other mismatch with an active seat is refused.
            final boolean isMigrationToBlockedUser = (LicenseType.LS_FLOATING.equals(licenseType) && rebel != null && rebel.getRebelUser() != null && !rebel.getRebelUser().getIsActive());

            log.debug("licenseType {} rebel {} rebelUser {}", licenseType, rebel, rebel.getRebelUser());
            if (!isMigrationToBlockedUser) {
              log.info("RebelUserEmailsDontMatch: moving to floating disallowed - rebelUserEmail {} requestEmail {}", rebelUserEmail, requestEmail);
              final SimpleJsonResponse response = SimpleJsonResponse.getRebelUserEmailsDontMatchResponse(rebel.getRebelUser().getEmail());
              return F.Promise.pure(ok(response.toJson()));
            }
          }
        }
      }

      // With no user found by email, the client's current owner is used.
      if (rebel != null && rebelUser == null) {
        rebelUser = rebel.getRebelUser();
      }

      // A new user is created active with the request email, which may be null under a floating
      // license. Because of the else-if chain, a freshly created user skips the blocked, expiry
      // and limit checks.
      if (rebelUser == null) {
        rebelUser = new RebelUser();
        rebelUser.setCreatedAt(new Date());
        rebelUser.setIsActive(true);
        rebelUser.setEmail(definedUserId);
        rebelUser.save();
      } else if (!rebelUser.getIsActive() && licenseType.equals(LicenseType.LS_MANAGED)) {
        final SimpleJsonResponse response = SimpleJsonResponse.getRebelUserBlockedResponse(rebelUser.getEmail());
        return F.Promise.pure(ok(response.toJson()));
      } else if (RebelClientConfirmation.isActivationExpired(rebel)) {
        rebel.updateState(RebelClientState.TIMED_OUT);
        final SimpleJsonResponse response = SimpleJsonResponse.getRebelClientTimedout();
        return F.Promise.pure(ok(response.toJson()));
      } else if (isRebelClientLimitExceeded(rebelUser, rebel)) {
        final SimpleJsonResponse response = SimpleJsonResponse.getRebelClientsLimitExceeded();
        return F.Promise.pure(ok(response.toJson()));
      } else if (rebelUser.getEmail() == null) {
        // Fills in an email for an existing user that had none, once one is supplied.
        rebelUser.setEmail(definedUserId);
        rebelUser.save();
      }

      // Only a guid not yet known reaches here; the new client starts in state NEW.
      if (rebel == null) {
        try {
          rebel = new RebelClient();
          rebel.setInstallationGuid(installationGuid);
          rebel.setIp(remoteAddress);
          rebel.setUsername(username);
          rebel.setVersion(version);
          rebel.setRebelUser(rebelUser);
          rebel.setState(RebelClientState.NEW.getCode());
          
          log.info("Trying to create and save new RebelClient client [installationGuid = {}]", installationGuid);
          rebel.save();
        } catch (Exception e) {
          // More than one thread may have passed the "rebel == null" check above at the same time;
          // the failed save is logged and the request proceeds.

          log.info("Caught exception while trying to create a new rebel_client during authentication. Trying to proceed. Exception-class = {}; installationGuid = {}; exception: {}", 
              e.getClass().getName(),
              installationGuid,
              e.toString());
        }
        
      } else {
      	// see if there's any changes in important fields - and if yes, save them with low-level SQL code
      	// this is to avoid OptmisticLocking exceptions, as requests from same rebel-client could otherwise cause an
      	// "entity is not unique in this transaction" exception
      	
      	boolean hasChangesToRebelFields = false;
      	
        // Only a non-null incoming value that differs from the loaded one counts as a change;
        // equal values avoid a write.
        if (username != null && !username.equals(rebel.getUsername())) {
        	hasChangesToRebelFields = true;
        }
        if (version != null && !version.equals(rebel.getVersion())) {
        	hasChangesToRebelFields = true;
        }
        if (remoteAddress != null && !remoteAddress.equals(rebel.getIp())) {
        	hasChangesToRebelFields = true;
        }
        
        if (hasChangesToRebelFields) {
        	
          log.debug("Updating rebel_client row due to changes in data (installationGuid = {}, rebel.id = {}, username = {}, version = {}, ip = {}",
              rebel.getInstallationGuid(),
              rebel.getId(),
              username,
              version,
              remoteAddress);

          // The SQL update goes around the entity, so the in-memory rebel keeps its loaded
          // username, version and ip.
          try {
          String sql = "UPDATE rebel_client "
                       + "SET username = :username, version = :version, ip = :ip "
                       + "WHERE id = :rebelId";
          SqlUpdate update = Ebean.createSqlUpdate(sql)
            .setParameter("username", username)
            .setParameter("version", version)
            .setParameter("ip", remoteAddress);
          update.setParameter("rebelId", rebel.getId())
            .execute();
          } catch (Exception e) {
            log.info("Caught exception while trying to do low-level update rebel's fields during authentication. Trying to proceed. Exception-class = {}; installationGuid = {}; rebel.id = {}, exception: {}",
              e.getClass().getName(),
              installationGuid,
              rebel.getId(),
              e.toString());            
          }
        }
        
      }

      // The wrapped action reads the token and client from these args.
      ctx.args.put("token", accessToken);
      ctx.args.put("rebel", rebel);

      // Control passes to the wrapped action only after every check above has passed.
      return callWithOptimisticLockRecovery(ctx);
    }
    log.info("Unauthorized request: installationGuid or token is null!");
    return F.Promise.pure(ok(SimpleJsonResponse.getInvalidCredentialsResponse().toJson()));
  }

  /**
   * Returns null when the field is absent, otherwise the value in lower case.
   */
  private String getUserEmail(DynamicForm data) {
    final String email = data.get("definedUserId");
    if (email != null) {
      return email.toLowerCase();
    }
    return email;
  }

  /**
   * Only a new installation is limited: with three active clients already on the user, a fourth is
   * refused (count 3 >= 3), while known clients are never blocked here.
   */
  private boolean isRebelClientLimitExceeded(RebelUser rebelUser, RebelClient rebel) {
    // The limit applies only when this installation has no rebel client yet
    if (rebel != null) {
      return false;
    }

    final int count = RebelClient.findActiveCount(rebelUser.getId());
    return count >= 3;
  }

  /**
   * Runs the delegate up to five times. gotException is reset at the top of each attempt, so a
   * normal return leaves the finally block idle. Each failure sleeps 100 to 599 ms, because
   * nextInt(500) yields 0..499. On the fifth consecutive failure the return inside finally
   * replaces the exception with the optimistic-locking JSON response.
   */
  private F.Promise<Result> callWithOptimisticLockRecovery(Http.Context ctx) throws Throwable {
    int counter = 0;
    boolean gotException = false;

    while (true) {
      try {
        gotException = false;
        return delegate.call(ctx);

      } catch (OptimisticLockException ole) {
        counter++;
        gotException = true;

        // Null unless the action stored a lease_id in ctx.args before failing.
        Long leaseId = (Long) ctx.args.get("lease_id");
        final String path = ctx._requestHeader().path();

        log.info("callWithOptimisticLockRecovery ended with unwrapped OptimisticLockException; will try again (lease.id = {}; path = {}; consecutive exception # {})",
                           leaseId, path, counter);
        log.debug("callWithOptimisticLockRecovery exception (lease.id = " + leaseId + ") stack trace: ", ole);
        
      } catch (PlayException.ExceptionSource es) {

        // The class must match exactly, so a subclass of OptimisticLockException wrapped by Play
        // is rethrown, not retried.
        if (es.cause != null && es.cause.getClass().equals(OptimisticLockException.class)) {
          counter++;
          gotException = true;

          Long leaseId = (Long) ctx.args.get("lease_id");
          final String path = ctx._requestHeader().path();

          log.info("callWithOptimisticLockRecovery ended with OptimisticLockException wrapped by Play; will try again (lease.id = {}; path = {}; consecutive exception # {})",
                             leaseId, path, counter);
          log.debug("callWithOptimisticLockRecovery exception was: {} ; wrapped exception is: {}", es.toString(), es.cause.toString());
          log.debug("callWithOptimisticLockRecovery exception (lease.id = " + leaseId + ") stack trace: ", es.cause);
          
        } else {
          log.info("callWithOptimisticLockRecovery ended with wrapped Play exception: ", es.cause);
          log.debug("Exception within callWithOptimisticLockRecovery:", es);

          // gotException stays false on this path, so the finally block neither sleeps nor returns
          // and the exception propagates.
          throw es;
        }
      } finally {
        if (gotException) {
          if (counter >= 5) {
            log.info("Permanent server-side optimistic locking error.. giving up");
            log.debug("Permanent server-side optimistic locking error - stack trace: ", new Exception("/synthetic exception for showing stack trace/"));

            // With counter starting at 0, this is reached after five failed calls.
            return F.Promise.pure(ok(SimpleJsonResponse.getOptimisticLockingExceptionResponse().toJson()));
          } else {
            int sleepMilliseconds = 100 + RandomUtils.nextInt(500);

            // log with DEBUG level only
            log.debug("Optimistic locking exception for request from " + Http.Context.current().request().remoteAddress() + " .. trying again in " + sleepMilliseconds);

            MiscUtil.sleep(sleepMilliseconds);
          }
        }
      }
    }
  }

  /**
   * A primary node always serves; a failover node serves only while the primary is found to be
   * down.
   */
  private boolean isFailoverAllowedToServeRequests() {
    if (FailoverManager.getInstance().amIFailover()) {
      return FailoverManager.getInstance().isPrimaryDownWithRechecking();
    }
    return true;
  }

  /**
   * The client signs guid and client time joined by ";", so guid "abc" and clientTime "123" give
   * "abc;123". The base64 signature is decoded to bytes and checked against that string with the
   * public key.
   */
  protected static boolean validateClientSignature(String installationGuid, String now, String signature) {
    final String clientSignedString = installationGuid + ";" + now;
    final byte[] bytes = ByteUtil.base64ToBytes(signature);
    
    log.debug("String probably signed by the client : " + clientSignedString);
    return JRebelToLicenseServer2PublicKey.validateSignature(clientSignedString, bytes);
  }
}
