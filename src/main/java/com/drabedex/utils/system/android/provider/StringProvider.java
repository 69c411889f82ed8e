/*
 * A single lookup from an int id to text, with no Context parameter.
 */
package com.drabedex.utils.system.android.provider;

/**
 * Gives a string by its resource id.
 */
public interface StringProvider
{
    String getString(int id);
}
