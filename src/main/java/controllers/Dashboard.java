/*
 * Renders the dashboard for logged-in admins; Secured sends guests to login.
 */
package controllers;

import play.mvc.Controller;
import play.mvc.Result;
import play.mvc.Security;

@Security.Authenticated(Secured.class)
public class Dashboard extends Controller {

  public static Result index() {
    return ok(views.html.dashboard.render());
  }
}
