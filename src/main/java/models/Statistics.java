package models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

import play.db.ebean.Model;

/** Redeploys a rebel client reported, and the seconds they saved. */
@Entity
public class Statistics extends Model {

  @Id
  public Long id;
  public Date createdAt;
  public int redeploys;
  public long timeSaved;

  public static Finder<Long, Statistics> find = new Finder<Long, Statistics>(Long.class, Statistics.class);

  public static int getTotalCount() {
    return find.findRowCount();
  }
}
