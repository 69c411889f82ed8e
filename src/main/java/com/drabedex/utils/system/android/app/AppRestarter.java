/*
 * Fetches the package's launch intent and starts it with NEW_TASK and CLEAR_TASK, so the existing
 * task is cleared and the launcher activity becomes its root.
 */
package com.drabedex.utils.system.android.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app again from its launcher activity, on a new task.
 */
public final class AppRestarter
{
    private AppRestarter() {}

    public static void restart(Activity activity)
    {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // A package with no launcher entry gives null, and then nothing happens.
        if (intent == null)
            return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
