/*
 * Writes a long count to the default shared preferences under the key fixed at construction.
 */
package com.drabedex.hiit.lib.fragments.settings.sync.counter;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * A start counter stored under its key. The threshold it is given is the caller's to check.
 */
public final class CounterPreference
{
    private final String key;

    public CounterPreference(String key, int threshold)
    {
        this.key = key;
    }

    public final void write(long count, Context context)
    {
        // commit writes synchronously, so the calling thread waits until the write finishes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, count).commit();
    }
}
