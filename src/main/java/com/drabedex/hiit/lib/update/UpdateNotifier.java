/*
 * Receives the results of an app version check. When a newer version exists, it shows a TextDialog
 * with the installed version, the new version and the change log. The new VersionInfo is kept in
 * static latestUpdate for DialogResultHandler's "h" branch. The dialog tag decides what confirming
 * does: "g" opens the store listing when the version has no URL, and "h" downloads from the URL.
 */
package com.drabedex.hiit.lib.update;

import com.drabedex.hiit.lib.R;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.utils.changelog.UpdateCallback;
import com.drabedex.utils.changelog.VersionInfo;
import com.drabedex.utils.changelog.VersionUtils;

public final class UpdateNotifier implements UpdateCallback
{
  public FragmentActivity activity;
  /**
   * Package-private and static, so the value outlives this instance. It stays null until
   * onUpdateAvailable first runs.
   */
  static VersionInfo latestUpdate;

  public UpdateNotifier(FragmentActivity aActivity)
  {
    activity = aActivity;
  }

  /**
   * The up-to-date, error and retry outcomes are ignored, and no dialog appears for them.
   */
  @Override
  public final void onUpToDate()
  {
  }

  @Override
  public final void onError()
  {
  }

  @Override
  public final void onRetry()
  {
  }

  @Override
  public final void onUpdateAvailable(final VersionInfo versionInfo)
  {
    latestUpdate = versionInfo;

    String title = LocalizedStrings.getString(R.string.appVersionUtils_NewAppVersionAvailable, activity);
    String text  =   LocalizedStrings.getString(R.string.appVersionUtils_CurrentAppVersion, activity) + " " + VersionUtils.getInstalledVersion(activity).versionName
     + "\n" + LocalizedStrings.getString(R.string.appVersionUtils_NewAppVersion, activity) + " " + versionInfo.versionName + "\n" +  versionInfo.changeLog;

    // TextUtils.isEmpty treats both null and "" as empty, so a version without a download URL gets
    // the store dialog.
    if (TextUtils.isEmpty(versionInfo.url))
    {
      try
      {
        TextDialog dialog = TextDialog.newInstance(title, text);
        dialog.positiveText = LocalizedStrings.getString(R.string.appVersionUtils_GoToMarket, activity);
        dialog.show(activity.getSupportFragmentManager(), "g");
      }
      catch (Exception e)
      {
        // A failure to show the dialog, for example while the activity is saving state, is only
        // logged.
        e.printStackTrace();
      }
    }
    else
    {
      try
      {
        TextDialog dialog = TextDialog.newInstance(title, text);
        dialog.positiveText = LocalizedStrings.getString(R.string.appVersionUtils_Download, activity);
        dialog.show(activity.getSupportFragmentManager(), "h");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
