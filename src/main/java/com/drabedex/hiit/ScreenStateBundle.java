/*
 * Holds a public Bundle along with key names for screen-on and screen-locked flags.
 */
package com.drabedex.hiit;

import android.os.Bundle;

public final class ScreenStateBundle
{
    public Bundle bundle = new Bundle();
    private final String screenOnKey     = "Hiit_IsScreenOn";
    private final String screenLockedKey = "Hiit_IsScreenLocked";
}
