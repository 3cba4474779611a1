package models;

import com.talnolio.ls.enums.RebelClientState;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import play.db.ebean.Model;

/** One installation of a rebel client; state is a RebelClientState code. */
@Entity
public class RebelClient extends Model {

  @Id
  public Long id;
  public String installationGuid;
  public String ip;
  public String username;
  public String version;
  public String state;
  @ManyToOne
  public RebelUser rebelUser;

  public static Finder<Long, RebelClient> find = new Finder<Long, RebelClient>(Long.class, RebelClient.class);

  public static RebelClient findByGUID(String installationGuid) {
    return find.where().eq("installationGuid", installationGuid).findUnique();
  }

  public static int getUniqueRebelsCount() {
    return find.findRowCount();
  }

  /** Clients of the user that have not timed out. */
  public static int findActiveCount(Long rebelUserId) {
    return find.where().eq("rebelUser.id", rebelUserId).ne("state", RebelClientState.TIMED_OUT.getCode()).findRowCount();
  }

  public RebelClientState getState() {
    return RebelClientState.fromCode(state);
  }

  public void setState(String state) {
    this.state = state;
  }

  public void updateState(RebelClientState newState) {
    setState(newState.getCode());
    save();
  }

  public Long getId() {
    return id;
  }

  public String getInstallationGuid() {
    return installationGuid;
  }

  public void setInstallationGuid(String installationGuid) {
    this.installationGuid = installationGuid;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public RebelUser getRebelUser() {
    return rebelUser;
  }

  public void setRebelUser(RebelUser rebelUser) {
    this.rebelUser = rebelUser;
  }
}
