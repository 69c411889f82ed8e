/*
 * Joins the two tablet checks with ||, so the resolution check runs only when the diagonal check
 * says no.
 */
package com.drabedex.utils.system.android.device;

import android.content.Context;

/**
 * Device facts for layout decisions.
 */
public final class DeviceInfo
{
    /**
     * True when either the diagonal or the resolution says tablet.
     */
    public static boolean isTablet(Context context)
    {
        return new DiagonalTabletCheck().isTablet(context) || new ResolutionTabletCheck().isTablet(context);
    }
}
