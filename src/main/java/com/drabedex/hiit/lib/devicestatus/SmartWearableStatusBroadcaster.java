package com.drabedex.hiit.lib.devicestatus;

import android.content.Context;
import android.content.Intent;

import com.drabedex.hiit.BundleHolder;
import com.drabedex.hiit.lib.prefs.SmartWatchPrefs;

public final class SmartWearableStatusBroadcaster
{
    /**
     * @param context Context.
     */
    public static void broadcastSmartWearableSupport(Context context)
    {
        // Only the support key is written, and its value is read fresh from SmartWatchPrefs on
        // every call.
        BundleHolder holder = new BundleHolder();
        holder.bundle.putBoolean("KEY_IsSonySmartWatch2Supported", SmartWatchPrefs.isSmartWatchEnabled(context));

        // Like the device status broadcast, this goes to every receiver of the action, with no
        // permission set.
        Intent intent = new Intent("com.drabedex.hiit.SUPPORTED_SMARTWEARABLES");
        intent.putExtras(holder.bundle);
        context.sendBroadcast(intent);
    }
}
