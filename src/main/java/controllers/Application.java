/*
 * Handles login and logout. authenticate checks the posted credentials with
 * LicenseServerUser.authenticate and, on success, stores the username in a fresh session under the
 * username key.
 */
package controllers;

import models.LicenseServerUser;

import play.data.DynamicForm;
import play.data.Form;
import play.mvc.Controller;
import play.mvc.Result;

public class Application extends Controller {

  public static Result login() {
    return ok(views.html.login.render(null));
  }

  public static Result authenticate() {
    DynamicForm data = Form.form().bindFromRequest();
    LicenseServerUser user = LicenseServerUser.authenticate(data.get("username"), data.get("password"));
    if (user == null) {
      return badRequest(views.html.login.render("Invalid username or password"));
    }
    // Clearing first drops any values from an earlier session before the new login is stored.
    session().clear();
    session("username", user.username);
    return redirect(routes.Dashboard.index());
  }

  public static Result logout() {
    session().clear();
    return redirect(routes.Application.login());
  }
}
