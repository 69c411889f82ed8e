/*
 * Supplies a typeface; callers here allow it to be null.
 */
package com.drabedex.theme.font;

import android.graphics.Typeface;

public interface FontProvider
{
    Typeface getTypeface();
}
