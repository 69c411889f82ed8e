/*
 * Compares Build.MANUFACTURER with a fixed string, ignoring case; a null manufacturer gives false.
 */
package com.drabedex.utils.system.android.device;

import android.os.Build;

/**
 * LG's old Android builds break on the hardware menu key with a support action bar, so the
 * activity opens the menu itself there.
 */
public final class MenuKeyFix
{
    public static boolean isRequired()
    {
        return "LGE".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
