package com.drabedex.task.countdown.sound.settings;

import android.content.Context;

import com.drabedex.task.countdown.prefs.SoundPrefs;

/**
 * Flags are stored through the inherited preferences; commit() writes them before returning.
 */
public abstract class BoolSettings extends SoundPrefs
{
    public BoolSettings(Context context)
    {
        super(context);
        initialized = true;
    }

    // Flags are stored under the key with an "_a" suffix
    public void putFlag(String timerKey, boolean enabled)
    {
        prefs.edit().putBoolean(timerKey+"_a", enabled).commit();
    }

    // Enabled unless explicitly turned off
    public boolean getFlag(String timerKey)
    {
        return prefs.getBoolean(timerKey+"_a", true);
    }

    /**
     * Every key reports 0 here. The flags default to true in getFlag, not through this value.
     */
    public int getDefaultValue(String key)
    {
        return 0;
    }
}
