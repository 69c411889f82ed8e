/*
 * Two static overloads set a typeface on a TextView, the second also passing a style such as
 * Typeface.BOLD.
 */
package com.drabedex.utils.system.android;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a typeface on a text view; a null typeface leaves the view's own.
 */
public final class TextStyler
{
    private TextStyler() {}

    public static void style(TextView view, Typeface typeface)
    {
        if (typeface != null)
            view.setTypeface(typeface);
    }

    public static void style(TextView view, Typeface typeface, int style)
    {
        // With a null typeface the style is ignored too, so the view keeps both its typeface and
        // its style.
        if (typeface != null)
            view.setTypeface(typeface, style);
    }
}
