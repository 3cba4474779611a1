package models;

import com.avaje.ebean.Ebean;
import com.talnolio.licensing.LicenseType;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

import play.db.ebean.Model;

/** Seats of one license type; only valid licenses count. */
@Entity
public class License extends Model {

  @Id
  public Long id;
  public String type;
  public int seats;
  public Date validUntil;
  public boolean valid = true;

  public static int getTotalSeatsCount(LicenseType type) {
    Integer sum = Ebean.createSqlQuery("SELECT SUM(seats) AS seats FROM license WHERE valid = TRUE AND type = :type")
        .setParameter("type", type.getCode()).findUnique().getInteger("seats");
    return sum == null ? 0 : sum;
  }

  public static int getFreeSeatsCount(LicenseType type) {
    int taken = LicenseType.LS_MANAGED.equals(type) ? SeatReservation.getReservedSeatCount() : Lease.getActiveFloatingLeasesCount();
    return getTotalSeatsCount(type) - taken;
  }

  public static int getTotalManagedSeatsCount() {
    return getTotalSeatsCount(LicenseType.LS_MANAGED);
  }

  public static int getTotalFloatingSeatsCount() {
    return getTotalSeatsCount(LicenseType.LS_FLOATING);
  }
}
