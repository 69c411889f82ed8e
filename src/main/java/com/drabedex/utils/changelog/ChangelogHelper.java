/*
 * Compares the version code saved in the changelog preferences with the installed code to detect
 * the first start after an update.
 */
package com.drabedex.utils.changelog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The installed version is newer than the one saved when the app last closed, so this is the
 * first start after an update.
 */
public final class ChangelogHelper
{
  public static boolean shouldShowChangelog(Context context)
  {
    SharedPreferences prefs = Prefs.getPreferences(context);
    // With no saved code the result is false, whatever is installed. Saved 3 with installed 4
    // gives true, and saved 4 with installed 4 gives false.
    return prefs.contains(Prefs.PrefKeys.VERSION_CODE)
           && prefs.getInt(Prefs.PrefKeys.VERSION_CODE, 0) < VersionUtils.getInstalledVersion(context).versionCode;
  }
}
