package models;

import com.talnolio.licensing.LicenseType;

import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import play.db.ebean.Model;

/** A seat a rebel client holds through an access token; active while validUntil is ahead. */
@Entity
public class Lease extends Model {

  @Id
  public Long id;
  @ManyToOne
  public RebelClient rebel;
  @ManyToOne
  public AccessToken token;
  public boolean offline;
  public Date validUntil;

  public static Finder<Long, Lease> find = new Finder<Long, Lease>(Long.class, Lease.class);

  private static com.avaje.ebean.ExpressionList<Lease> active() {
    return find.where().gt("validUntil", new Date());
  }

  private static int getActiveLeasesCount(LicenseType type) {
    return active().eq("token.licenseType", type.getCode()).findRowCount();
  }

  public static int getActiveFloatingLeasesCount() {
    return getActiveLeasesCount(LicenseType.LS_FLOATING);
  }

  public static int getActiveManagedLeasesCount() {
    return getActiveLeasesCount(LicenseType.LS_MANAGED);
  }

  public static int getActiveOfflineLeasesCount() {
    return active().eq("offline", true).findRowCount();
  }

  public static int getActiveFloatingLeasesCount(AccessToken token) {
    return active().eq("token", token).eq("token.licenseType", LicenseType.LS_FLOATING.getCode()).findRowCount();
  }

  public static int getTotalCount() {
    return find.findRowCount();
  }

  public static List<Lease> findAllActive() {
    return active().findList();
  }

  public Long getId() {
    return id;
  }

  public RebelClient getRebel() {
    return rebel;
  }

  public AccessToken getToken() {
    return token;
  }

  public boolean getOffline() {
    return offline;
  }

  public Date getValidUntil() {
    return validUntil;
  }
}
