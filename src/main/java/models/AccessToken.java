/*
 * Ebean entity for access tokens, with a finder plus queries that look up or count only active
 * tokens.
 */
package models;

import javax.persistence.Entity;
import javax.persistence.Id;

import play.db.ebean.Model;

/** A group's token that rebel clients present; licenseType is a LicenseType code. */
@Entity
public class AccessToken extends Model {

  @Id
  public Long id;
  public String token;
  public String name;
  public String licenseType;
  public String subnetMask;
  /**
   * New tokens start active; findByToken and the count skip inactive ones.
   */
  public boolean active = true;

  public static Finder<Long, AccessToken> find = new Finder<Long, AccessToken>(Long.class, AccessToken.class);

  public static AccessToken findByToken(String token) {
    // findUnique expects at most one active row per token string; an inactive or unknown token
    // gives null.
    return find.where().eq("token", token).eq("active", true).findUnique();
  }

  public static int getActiveAccessTokensCount() {
    return find.where().eq("active", true).findRowCount();
  }

  public String getSubnetMask() {
    return subnetMask;
  }

  public String getName() {
    return name;
  }
}
