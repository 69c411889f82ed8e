/*
 * Masks the size bits of screenLayout and accepts large and above, so xlarge screens also return
 * true, while normal and small return false.
 */
package com.drabedex.utils.system.android.device;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Detects a large screen, on which the app may run in phone or tablet mode.
 */
public final class PhoneModeDetector
{
    public static boolean detect(Context context)
    {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
