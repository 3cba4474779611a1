package com.talnolio.ls;

/** Header sections; the prefix before the dot names the menu a section belongs to. */
public interface Constants {

  String SECTION_DASHBOARD = "dashboard";
  String SECTION_LICENSES = "licenses";
  String SECTION_UAG_REBEL_CLIENT = "uag.rebel-client";
  String SECTION_HELP_AND_SUPPORT = "help";
  String SECTION_CONFIGURATION_USER_PROFILE = "configuration.profile";
  String SECTION_CONFIGURATION_FAILOVER = "configuration.failover";
  String SECTION_ANALYTICS_USAGE_HISTORY = "analytics.usage-history";
  String SECTION_ANALYTICS_TIME_SAVED = "analytics.time-saved";
}
