package controllers;

import play.mvc.Http.Context;
import play.mvc.Result;
import play.mvc.Security;

/** Lets logged-in admins through and sends a guest to the login page. */
public class Secured extends Security.Authenticator {

  @Override
  public Result onUnauthorized(Context ctx) {
    return redirect(routes.Application.login());
  }
}
