/*
 * Maps the regular and bold typefaces of ThemeStyle onto two abstract typefaces that subclasses
 * supply. Every subclass gets the platform's bright horizontal divider drawable, with no override
 * needed.
 */
package com.drabedex.android.theme.typeface.base;

import android.graphics.Typeface;

import com.drabedex.theme.style.ThemeStyle;

/**
 * Theme style made of a primary typeface for regular text and a secondary one for emphasis, with
 * the light list divider.
 */
public abstract class BaseThemeStyle implements ThemeStyle
{
    public abstract Typeface getPrimaryTypeface();

    public abstract Typeface getSecondaryTypeface();

    @Override
    public int getDividerResId()
    {
        return android.R.drawable.divider_horizontal_bright;
    }

    @Override
    public Typeface getRegularTypeface()
    {
        return getPrimaryTypeface();
    }

    @Override
    public Typeface getBoldTypeface()
    {
        return getSecondaryTypeface();
    }
}
