package models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import play.db.ebean.Model;

/** A managed seat held by a rebel user; active until releasedAt is set. */
@Entity
public class SeatReservation extends Model {

  @Id
  public Long id;
  @ManyToOne
  public RebelUser rebelUser;
  public Date releasedAt;

  public static Finder<Long, SeatReservation> find = new Finder<Long, SeatReservation>(Long.class, SeatReservation.class);

  public static SeatReservation findActive(RebelUser rebelUser) {
    return find.where().eq("rebelUser", rebelUser).isNull("releasedAt").setMaxRows(1).findUnique();
  }

  public static int getReservedSeatCount() {
    return find.where().isNull("releasedAt").findRowCount();
  }
}
