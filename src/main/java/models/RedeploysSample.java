package models;

import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;

import play.db.ebean.Model;

/** Redeploys and seconds saved summed over the statistics since the previous sample. */
@Entity
public class RedeploysSample extends Model {

  @Id
  public Long id;
  public Date sampleTime;
  public long redeploys;
  public long timeSaved;

  public static Finder<Long, RedeploysSample> find = new Finder<Long, RedeploysSample>(Long.class, RedeploysSample.class);

  public static int getTotalCount() {
    return find.findRowCount();
  }

  public static List<RedeploysSample> getSeries() {
    return find.orderBy("sampleTime").findList();
  }
}
