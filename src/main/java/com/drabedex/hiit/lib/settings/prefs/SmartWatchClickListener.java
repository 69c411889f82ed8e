/*
 * Opens a fixed store listing for the smart watch extension, trying the store-app scheme first and
 * then the web address. The package id is hard-coded here, not read from the running app.
 */
package com.drabedex.hiit.lib.settings.prefs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

/**
 * The smart watch info row opens the store page of the watch extension that the screen looks for,
 * or the web store page where no store app is installed.
 */
final class SmartWatchClickListener implements OnPreferenceClickListener
{
    final SmartWatchSettingsFragment fragment;

    SmartWatchClickListener(SmartWatchSettingsFragment smartWatchSettingsFragment)
    {
        fragment = smartWatchSettingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        try
        {
            // ActivityNotFoundException from this call, raised when nothing handles the market:
            // URI, is the only failure that leads to the web fallback.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.drabedex.hiit.extension.smartwatch2")));
        }
        catch (ActivityNotFoundException e)
        {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drabedex.hiit.extension.smartwatch2")));
        }
        return true;
    }
}
