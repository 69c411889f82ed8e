/*
 * Decides whether to query for a newer version or reuse the stored result: with no network it
 * reports a retry, within three days of the last check it uses the saved version info, and
 * otherwise it starts a fresh check. The static method does not use the instance field.
 */
package com.drabedex.hiit.lib.license;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.utils.changelog.UpdateCallback;
import com.drabedex.utils.changelog.VersionChecker;
import com.drabedex.utils.changelog.VersionInfo;
import com.drabedex.utils.changelog.VersionNotFoundException;
import com.drabedex.utils.changelog.VersionUtils;
import com.drabedex.utils.network.NetworkUtils;

public final class LicenseCheck {
    public AppCompatActivity activity;

    public LicenseCheck(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports exactly one outcome through updateCallback: no connection, update available, no
     * update, or whatever startCheck reports.
     */
    public static void checkLicense(boolean showChecking, UpdateCallback updateCallback, Context context) {
        String versionSource = LocalizedStrings.getString(R.string.lvafcmfkxPve, context);
        VersionChecker vc = new VersionChecker(versionSource, updateCallback, context);
        if (!NetworkUtils.isConnected(vc.context)) {
            vc.listener.onRetry();
        } else if (!showChecking && System.currentTimeMillis() <= VersionChecker.getLastCheckTime(vc.context) + 259200000L) {
            // Within three days of the last check the stored version info is used.
            try {
                VersionInfo info = VersionChecker.loadSavedVersion(vc.context);
                // An update is reported only if the saved version is not current and none was
                // shown in the last three days; markShown then restarts that window. Example:
                // shown on day 0, asked again on day 2, onUpToDate is reported even though an
                // update exists.
                if (!VersionUtils.isUpToDate(info, vc.context)
                        && System.currentTimeMillis() > VersionChecker.getLastShownTime(vc.context) + 259200000L) {
                    VersionChecker.markShown(vc.context);
                    vc.listener.onUpdateAvailable(info);
                } else {
                    vc.listener.onUpToDate();
                }
            } catch (VersionNotFoundException e) {
                // A recent check with no saved version falls back to a fresh network check.
                vc.startCheck();
            }
        } else {
            vc.startCheck();
        }
    }
}
