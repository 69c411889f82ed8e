/*
 * Shows the first-run dialogs in turn: while the agreement is unaccepted, a non-cancelable
 * EulaDialog; once accepted, a non-cancelable TextDialog until the first-launch flag is set.
 * Acceptance comes from EulaManager under a key with "2" appended, and the first-launch flag lives
 * in the default shared preferences.
 */
package com.drabedex.hiit.lib.application;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.dialogs.EulaDialog;
import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.utils.system.android.eula.EulaManager;

/**
 * Klasa odpowiedzialna za wyświetlanie najpierw okna EULA, a później okna informacyjnego.
 */
public final class Launcher extends EulaManager
{
    /**
     * Written to the settingsVersionKey preference when the agreement dialog is shown.
     */
    public static int minVersion = 30800;

    @Override
    protected final String getAcceptedKey()
    {
        // Appending "2" gives a key distinct from the base one, so an acceptance stored under the
        // base key does not count here.
        return super.getAcceptedKey() + "2";
    }

    @Override
    public final void showDialog(FragmentActivity activity)
    {
        if (!isAccepted(activity))
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // commit writes synchronously before the dialog is shown, and the value is written
            // again on every call while the agreement stays unaccepted.
            prefs.edit().putInt(PrefKeys.settingsVersionKey, minVersion).commit();

            EulaDialog dialog = new EulaDialog();
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), "launcher_a");
        }
        else
        {
            // Nothing in showDialog sets this flag, so the text dialog appears on each call until
            // markFirstLaunchDone runs.
            if (!isFirstLaunchDone(activity))
            {

                TextDialog textDialog = TextDialog.newInstance(
                        LocalizedStrings.getString(R.string.mwadko_wkeideihe, activity),
                        LocalizedStrings.getString(R.string.mwadko_wkeideihe_wnxk, activity)
                );

                textDialog.positiveText = LocalizedStrings.getString(R.string.khnAykylk, activity);
                textDialog.useButtonPanelBackground = true;
                textDialog.setCancelable(false);
                textDialog.show(activity.getSupportFragmentManager(), "k");
            }
        }
    }

    /**
     * Reads the firstLaunchDoneKey flag, which is false when it has never been written.
     */
    public static boolean isFirstLaunchDone(Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(PrefKeys.firstLaunchDoneKey, false);
    }

    public static void markFirstLaunchDone(Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // commit blocks until the value is stored, so an isFirstLaunchDone call right afterwards
        // returns true.
        prefs.edit()
                .putBoolean(PrefKeys.firstLaunchDoneKey, true)
                .commit();
    }
}
