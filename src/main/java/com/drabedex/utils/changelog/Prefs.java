/*
 * Opens the private preferences file named by prefsName and lists the keys kept in it; callers
 * read and write these keys through getPreferences.
 */
package com.drabedex.utils.changelog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file of the version check, apart from the app's settings.
 */
public final class Prefs
{
  private static String prefsName = "changelog";

  /**
   * These are the key names as written in the file, so renaming one loses the value already stored
   * under the old name.
   */
  public static final class PrefKeys
  {
    public static final String VERSION_CODE    = "version_code";
    public static final String VERSION_NAME    = "version_name";
    public static final String CHANGELOG       = "changelog";
    public static final String URL             = "url";
    public static final String LAST_CHECK_TIME = "last_check_time";
    public static final String LAST_SHOWN_TIME = "last_shown_time";
  }

  public static SharedPreferences getPreferences(Context context)
  {
    // Every call opens the same file by name, so all callers share one store.
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
  }
}
