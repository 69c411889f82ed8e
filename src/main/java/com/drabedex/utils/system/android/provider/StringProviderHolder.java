/*
 * A mutable static field with a private constructor; provider stays null until something assigns
 * it.
 */
package com.drabedex.utils.system.android.provider;

/**
 * The application's string provider, set when the application starts.
 */
public final class StringProviderHolder
{
    public static StringProvider provider;

    private StringProviderHolder() {}
}
