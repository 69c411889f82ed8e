/*
 * Creates a normal-weight sans-serif Typeface through Typeface.create on each call;
 * BoldFontManager gives the bold counterpart.
 */
package com.drabedex.utils.system.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's regular typeface: the system sans-serif family.
 */
public final class FontManager
{
    private FontManager() {}

    public static Typeface getTypeface(Context context)
    {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }
}
