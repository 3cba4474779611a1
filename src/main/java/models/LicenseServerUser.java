package models;

import java.util.Arrays;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.apache.commons.codec.digest.DigestUtils;

import play.db.ebean.Model;

/** An admin of this server; password is a SHA-256 hex hash, permissions a comma-separated list. */
@Entity
public class LicenseServerUser extends Model {

  @Id
  public Long id;
  @Column(unique = true)
  public String username;
  public String password;
  public String permissions;

  public static Finder<Long, LicenseServerUser> find = new Finder<Long, LicenseServerUser>(Long.class, LicenseServerUser.class);

  public LicenseServerUser(String username, String password, String permissions) {
    this.username = username;
    this.password = DigestUtils.sha256Hex(password);
    this.permissions = permissions;
  }

  public static int getTotalCount() {
    return find.findRowCount();
  }

  public static LicenseServerUser findByUsername(String username) {
    return find.where().eq("username", username).findUnique();
  }

  /** The user when the password matches, else null. */
  public static LicenseServerUser authenticate(String username, String password) {
    LicenseServerUser user = findByUsername(username);
    return user != null && user.password.equals(DigestUtils.sha256Hex(password)) ? user : null;
  }

  /** Whether the user holds any of the permissions. */
  public static boolean isAllowed(String username, Permission... wanted) {
    LicenseServerUser user = findByUsername(username);
    if (user == null || user.permissions == null) {
      return false;
    }
    for (Permission permission : wanted) {
      if (Arrays.asList(user.permissions.split(",")).contains(permission.name())) {
        return true;
      }
    }
    return false;
  }
}
