/*
 * Style values: divider drawable resource plus regular and bold typefaces.
 */
package com.drabedex.theme.style;

import android.graphics.Typeface;

public interface ThemeStyle
{
    int getDividerResId();
    Typeface getRegularTypeface();
    Typeface getBoldTypeface();
}
