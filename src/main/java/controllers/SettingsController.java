/*
 * Admin pages for failover. On a failover server they set, test and clear the primary's URL and
 * API key; on a primary they forget the registered failover. Saving and testing both go through
 * FailoverManager.doTestConnectionToPrimary, and each change to this server's primary is followed
 * by afterFailoverConfigured.
 */
package controllers;

import com.talnolio.ls.dto.json.SimpleJsonResponse;
import com.talnolio.ls.enums.PrimaryConnectionTestResult;
import com.talnolio.ls.service.FailoverManager;

import models.Setting;
import models.Setting.FailoverSettings;

import org.apache.commons.lang3.StringUtils;

import play.data.DynamicForm;
import play.data.Form;
import play.mvc.Controller;
import play.mvc.Result;
import play.mvc.Security;
import views.html.settings.failoverIndex;
import views.html.settings.firstScreen;

/** Failover settings: this server as failover of a primary, or a primary's own failover. */
@Security.Authenticated(Secured.class)
public class SettingsController extends Controller {

  public static Result failoverIndex() {
    return ok(firstScreen.render());
  }

  public static Result failoverEdit() {
    FailoverSettings settings = new FailoverSettings();
    settings.url = Setting.getPrimaryUrl();
    settings.token = Setting.getPrimaryToken();
    return ok(failoverIndex.render(Form.form(FailoverSettings.class).fill(settings)));
  }

  /** Saves the primary only when registering with it succeeds. */
  public static Result failoverSave() {
    Form<FailoverSettings> form = Form.form(FailoverSettings.class).bindFromRequest();
    if (form.hasErrors()) {
      return badRequest(failoverIndex.render(form));
    }
    // Whitespace and trailing slashes are removed so the API paths appended later don't give a
    // double slash; "base/ " becomes "base".
    String url = StringUtils.stripEnd(form.get().url.trim(), "/");
    PrimaryConnectionTestResult result = FailoverManager.getInstance().doTestConnectionToPrimary(url, form.get().token);
    if (result != PrimaryConnectionTestResult.SUCCESS) {
      // The result's message becomes a form-wide error on the re-rendered form, and nothing is
      // saved.
      form.reject(result.getMessage());
      return badRequest(failoverIndex.render(form));
    }
    // A primary that failed the test never reaches this save; afterFailoverConfigured is called
    // only after it.
    Setting.savePrimary(url, form.get().token);
    FailoverManager.getInstance().afterFailoverConfigured();
    return redirect(routes.SettingsController.failoverIndex());
  }

  public static Result failoverTestConnection() {
    DynamicForm data = Form.form().bindFromRequest();
    // Same trimming as failoverSave, and StringUtils.trim also accepts a missing url. The reply
    // carries the result's enum name and message, and nothing is saved.
    PrimaryConnectionTestResult result = FailoverManager.getInstance().doTestConnectionToPrimary(StringUtils.stripEnd(StringUtils.trim(data.get("url")), "/"), data.get("token"));
    return ok(new SimpleJsonResponse(result.name(), result.getMessage()).toJson());
  }

  public static Result failoverConfigDelete() {
    // Nulls the stored primary URL and token, then notifies FailoverManager as a save does.
    Setting.savePrimary(null, null);
    FailoverManager.getInstance().afterFailoverConfigured();
    return redirect(routes.SettingsController.failoverIndex());
  }

  public static Result deleteMyFailover() {
    // Only this server's stored failover URL is cleared.
    Setting.saveFailoverUrl(null);
    return redirect(routes.SettingsController.failoverIndex());
  }
}
