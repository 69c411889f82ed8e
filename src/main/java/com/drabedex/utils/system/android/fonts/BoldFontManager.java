/*
 * Creates a bold sans-serif Typeface through Typeface.create each time it is called, with no
 * caching here.
 */
package com.drabedex.utils.system.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's bold typeface: the system sans-serif family in bold.
 */
public final class BoldFontManager
{
    private BoldFontManager() {}

    public static Typeface getTypeface(Context context)
    {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }
}
