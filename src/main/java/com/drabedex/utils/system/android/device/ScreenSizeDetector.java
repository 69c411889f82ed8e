/*
 * Masks the size bits of screenLayout and checks for exactly small; normal, large, xlarge and
 * undefined all return false.
 */
package com.drabedex.utils.system.android.device;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Detects a small screen, one too small for anything but the phone layout.
 */
public final class ScreenSizeDetector
{
    public boolean detect(Context context)
    {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }
}
