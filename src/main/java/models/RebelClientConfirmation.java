package models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import play.db.ebean.Model;

/** A rebel client's activation awaiting confirmation until validUntil. */
@Entity
public class RebelClientConfirmation extends Model {

  @Id
  public Long id;
  @ManyToOne
  public RebelClient rebelClient;
  public Date validUntil;
  public boolean confirmed;

  public static Finder<Long, RebelClientConfirmation> find = new Finder<Long, RebelClientConfirmation>(Long.class, RebelClientConfirmation.class);

  /** Whether the client has an unconfirmed confirmation past its time; false for no client. */
  public static boolean isActivationExpired(RebelClient rebel) {
    return rebel != null && find.where().eq("rebelClient", rebel).eq("confirmed", false).lt("validUntil", new Date()).findRowCount() > 0;
  }
}
