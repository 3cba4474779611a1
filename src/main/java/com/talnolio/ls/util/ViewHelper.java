package com.talnolio.ls.util;

import com.talnolio.ls.Constants;

/** Decides a section's menu by the prefix of its Constants value. */
public class ViewHelper {

  public static boolean isConfigurationMenuOtherThanUserProfileSection(String section) {
    return section.startsWith("configuration.") && !Constants.SECTION_CONFIGURATION_USER_PROFILE.equals(section);
  }

  public static boolean isUsersAndGroupsMenuSection(String section) {
    return section.startsWith("uag.");
  }

  public static boolean isAnalyticsMenuSection(String section) {
    return section.startsWith("analytics.");
  }
}
