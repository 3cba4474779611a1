package models;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import play.data.validation.Constraints.Required;
import play.db.ebean.Model;

/**
 * Named settings rows. A failover holds its primary's URL and API key; a primary holds the URL
 * of its failover.
 */
@Entity
public class Setting extends Model {

  private static final String PRIMARY_URL = "failover.primaryUrl";
  private static final String PRIMARY_TOKEN = "failover.primaryToken";
  private static final String FAILOVER_URL = "failover.failoverUrl";

  @Id
  public Long id;
  @Column(unique = true)
  public String name;
  public String content;

  public static Finder<Long, Setting> find = new Finder<Long, Setting>(Long.class, Setting.class);

  private static String get(String name) {
    Setting setting = find.where().eq("name", name).findUnique();
    return setting == null ? null : setting.content;
  }

  /** Saves the value, or deletes the row for null. */
  private static void set(String name, String content) {
    Setting setting = find.where().eq("name", name).findUnique();
    if (content == null) {
      if (setting != null) {
        setting.delete();
      }
      return;
    }
    if (setting == null) {
      setting = new Setting();
      setting.name = name;
    }
    setting.store(content);
  }

  /** Written on the instance itself, so that Ebean sees the change of an existing row. */
  private void store(String content) {
    this.content = content;
    save();
  }

  public static String getPrimaryUrl() {
    return get(PRIMARY_URL);
  }

  public static String getPrimaryToken() {
    return get(PRIMARY_TOKEN);
  }

  /** Makes this server a failover of the primary at url, or no failover for null. */
  public static void savePrimary(String url, String token) {
    set(PRIMARY_URL, url);
    set(PRIMARY_TOKEN, token);
  }

  public static String getFailoverUrl() {
    return get(FAILOVER_URL);
  }

  public static void saveFailoverUrl(String url) {
    set(FAILOVER_URL, url);
  }

  /** The failover form: the primary's URL and API key; Play's form binding needs the accessors. */
  public static class FailoverSettings {

    @Required
    public String url;
    @Required
    public String token;

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getToken() {
      return token;
    }

    public void setToken(String token) {
      this.token = token;
    }
  }
}
