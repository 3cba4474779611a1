package models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

import play.db.ebean.Model;

/** The person behind rebel clients, known by email; a blocked user is not active. */
@Entity
public class RebelUser extends Model {

  @Id
  public Long id;
  public String email;
  public boolean isActive;
  public Date createdAt;
  public Date deletedAt;

  public static Finder<Long, RebelUser> find = new Finder<Long, RebelUser>(Long.class, RebelUser.class);

  public static RebelUser findByEmail(String email) {
    return find.where().eq("email", email).findUnique();
  }

  public Long getId() {
    return id;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public boolean getIsActive() {
    return isActive;
  }

  public void setIsActive(boolean isActive) {
    this.isActive = isActive;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setDeletedAt(Date deletedAt) {
    this.deletedAt = deletedAt;
  }
}
