// @SOURCE:conf/routes
package controllers;

/**
 * One reverse router per controller, so code builds URLs from actions, as in
 * routes.Api.failoverHeartbeat().url() or the redirect targets, instead of writing paths.
 */
public class routes {
public static final controllers.ReverseDashboard Dashboard = new controllers.ReverseDashboard();
public static final controllers.ReverseApplication Application = new controllers.ReverseApplication();
public static final controllers.ReverseAssets Assets = new controllers.ReverseAssets();
public static final controllers.ReverseSettingsController SettingsController = new controllers.ReverseSettingsController();
public static final controllers.ReverseApi Api = new controllers.ReverseApi();
public static final controllers.ReverseLicenses Licenses = new controllers.ReverseLicenses();
public static final controllers.ReverseRebelUsers RebelUsers = new controllers.ReverseRebelUsers();
public static final controllers.ReverseLicenseServerUsers LicenseServerUsers = new controllers.ReverseLicenseServerUsers();
public static final controllers.ReverseTickets Tickets = new controllers.ReverseTickets();
public static final controllers.ReverseCharts Charts = new controllers.ReverseCharts();

/**
 * JavaScript reverse routers let a page build a route's URL in the browser; only Charts has one,
 * which is handed to the report view.
 */
public static class javascript {
public static final controllers.javascript.ReverseCharts Charts = new controllers.javascript.ReverseCharts();
}

/**
 * ref routers refer to the actions themselves rather than to their URLs; only Charts is listed.
 */
public static class ref {
public static final controllers.ref.ReverseCharts Charts = new controllers.ref.ReverseCharts();
}
}
