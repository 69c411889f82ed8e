/*
 * Sends one broadcast telling whether the keyguard restricts input and whether the screen is on,
 * both read from the system services at call time and packed into a ScreenStateBundle.
 */
package com.drabedex.hiit.lib.devicestatus;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.drabedex.hiit.ScreenStateBundle;

public final class DeviceStatusBroadcaster
{
    /**
     * @param context Context.
     */
    public static void broadcastDeviceStatus(Context context)
    {
        PowerManager ap         = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager km      = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        ScreenStateBundle sb    = new ScreenStateBundle();

        // Both values are snapshots; receivers get nothing newer unless this method is called
        // again.
        sb.bundle.putBoolean("Hiit_IsScreenLocked", km.inKeyguardRestrictedInputMode());
        sb.bundle.putBoolean("Hiit_IsScreenOn", ap.isScreenOn());

        Intent intent = new Intent("com.drabedex.hiit.DEVICE_STATUS");
        intent.putExtras(sb.bundle);
        context.sendBroadcast(intent);
    }
}
