/*
 * Stores and reads one sound location string per key in a private SharedPreferences file named by
 * the subclass through prefsName(), which runs inside this constructor. saveSound commits each
 * write synchronously, and getSound refuses to run until a subclass sets initialized. When
 * getKeySuffix() is non-empty, every key becomes key + "_" + suffix, so reads and writes must
 * agree on the suffix.
 */
package com.drabedex.task.countdown.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

public abstract class SoundPrefs {
    public SharedPreferences prefs;
    public boolean initialized;

    public SoundPrefs(Context context){
        this.prefs = context.getApplicationContext().getSharedPreferences(prefsName(), Context.MODE_PRIVATE);
    }

    public abstract String prefsName();

    public final void saveSound(String key, String sound){
        if(TextUtils.isEmpty(getKeySuffix()))
            this.prefs.edit().putString(key, sound).commit();
        else
            this.prefs.edit().putString(key + "_" + getKeySuffix(), sound).commit();
    }

    public final String getSound(String defaultKey) {
        if(!initialized)
            throw new IllegalStateException("You must initialize object before calling to getSoundPath()");

        if(TextUtils.isEmpty(getKeySuffix()))
            return prefs.getString(defaultKey, Settings.System.DEFAULT_NOTIFICATION_URI.toString());
        else
            return prefs.getString(defaultKey + "_" + getKeySuffix(), Settings.System.DEFAULT_NOTIFICATION_URI.toString());
    }

    /**
     * Suffix appended to the keys; no suffix when empty.
     */
    @Deprecated
    public String getKeySuffix() {
        return "";
    }
}
