/*
 * smallestScreenWidthDp does not change with rotation, so the answer is the same in both
 * orientations.
 */
package com.drabedex.utils.system.android.device;

import android.content.Context;

/**
 * A tablet by resolution: at least 600dp on the shorter side.
 */
public final class ResolutionTabletCheck
{
    public boolean isTablet(Context context)
    {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
