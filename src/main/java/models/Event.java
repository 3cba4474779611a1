/*
 * Ebean entity recording server events; add fills the type, current time, user and JSON data and
 * saves at once.
 */
package models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;

import play.db.ebean.Model;
import play.libs.Json;

/** Something that happened on this server; data holds its details as JSON. */
@Entity
public class Event extends Model {

  @Id
  public Long id;
  /**
   * Stored by constant name, so renaming an EventType constant leaves old rows unmatched.
   */
  @Enumerated(EnumType.STRING)
  public EventType type;
  public Date createdAt;
  @ManyToOne
  public LicenseServerUser user;
  @Lob
  public String data;

  public static void add(EventType type, LicenseServerUser user, Object data) {
    Event event = new Event();
    event.type = type;
    event.createdAt = new Date();
    event.user = user;
    // Any object becomes JSON text through Play's Json, so a FailoverEventDto is stored with its
    // primaryUrl field.
    event.data = Json.toJson(data).toString();
    event.save();
  }
}
