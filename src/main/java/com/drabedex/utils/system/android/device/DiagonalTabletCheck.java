/*
 * Converts pixel width and height to inches through the x and y densities and compares the
 * diagonal with 7.
 */
package com.drabedex.utils.system.android.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * A tablet by size: a screen diagonal of at least seven inches.
 */
public final class DiagonalTabletCheck
{
    public boolean isTablet(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        // For 1200x1920 pixels at 240 dpi on both axes, the sides are 5 and 8 inches and the
        // diagonal is about 9.4, so the result is true.
        return Math.sqrt(width * width + height * height) >= 7.0;
    }
}
