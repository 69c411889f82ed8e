/*
 * Builds a mail subject from the app name, the topic and the installed versionName read through
 * the package manager.
 */
package com.drabedex.utils.system.android.email;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Texts for feedback e-mails.
 */
public final class EmailUtils
{
    private EmailUtils() {}

    /**
     * "App 1.2 - Topic": the app name, the installed version name and the topic.
     */
    public static String formatSubject(String appName, String topic, Context context)
    {
        String version = "";
        try
        {
            // The leading space belongs to the version, so a failed lookup gives "App - Topic"
            // with no double space.
            version = " " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The subject goes without the version.
        }
        return appName + version + " - " + topic;
    }
}
