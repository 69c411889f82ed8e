/*
 * Reads the installed version from the package manager and compares codes against it; isUpToDate
 * asks the package manager again on every call.
 */
package com.drabedex.utils.changelog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Compares a version with the installed one.
 */
public final class VersionUtils
{
  /**
   * The installed version, name and code, from the package manager. Code 0 and an empty name if
   * the package cannot be read.
   */
  public static VersionInfo getInstalledVersion(Context context)
  {
    try
    {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // Only name and code come from the package; changelog and url stay empty.
      return new VersionInfo(packageInfo.versionName, packageInfo.versionCode, "", "");
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
      return new VersionInfo("", 0, "", "");
    }
  }

  /**
   * True unless the given version's code is above the installed one.
   */
  public static boolean isUpToDate(VersionInfo versionInfo, Context context)
  {
    // Equal codes count as up to date: 5 against installed 5 gives true, and 6 against 5 gives
    // false. If the package cannot be read the installed code is 0, so any positive code counts as
    // newer.
    return versionInfo.versionCode <= getInstalledVersion(context).versionCode;
  }
}
