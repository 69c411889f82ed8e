/*
 * Reads the saved changelog from the version-check preferences and shows it in a message dialog
 * when ChangelogHelper reports an update.
 */
package com.drabedex.utils.changelog;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.drabedex.hiit.lib.dialogs.MessageDialog;

/**
 * On the first start after an update, shows the changelog saved by the update check.
 */
public final class ChangelogChecker
{
  public static void check(FragmentActivity activity)
  {
    String changelog = Prefs.getPreferences(activity).getString(Prefs.PrefKeys.CHANGELOG, "");
    // A missing key reads as the empty string, so nothing is shown until some changelog text has
    // been saved.
    if (ChangelogHelper.shouldShowChangelog(activity) && !TextUtils.isEmpty(changelog))
      MessageDialog.newMessage(changelog.trim()).show(activity.getSupportFragmentManager(), "changelog");
  }
}
