package com.drabedex.hiit.lib.fragments.settings.sync.counter;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * A start counter stored under its key, never above its threshold.
 */
public final class CounterPreference
{
    private final String key;
    private final int threshold;

    public CounterPreference(String key, int threshold)
    {
        this.key = key;
        this.threshold = threshold;
    }

    public final void write(long count, Context context)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, Math.min(count, threshold)).commit();
    }
}
