/*
 * Keeps durations per key as ints in a private SharedPreferences file, capped at 60000 on both
 * save and load. loadSeconds also adds extraSeconds to any key not listed in unadjustedKeys, then
 * rounds up. For example, 1100 with extraSeconds 0 loads as 1250.
 */
package com.drabedex.task.countdown.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class TimePrefs {
    public List<String> unadjustedKeys;
    public int extraSeconds = 0;
    private String [] keys;
    protected SharedPreferences prefs;

    public TimePrefs(String [] keys, Context context){
        this.keys = keys;
        this.unadjustedKeys = new ArrayList<String>();
        // prefsName() runs inside this constructor, before subclass fields are set, so it must not
        // depend on them.
        this.prefs = context.getApplicationContext().getSharedPreferences(prefsName(), Context.MODE_PRIVATE);
    }

    protected abstract String prefsName();

    public final void saveSeconds(String key, int sec){
        prefs.edit().putInt(key, clampSeconds(sec)).commit();
    }

    public final int loadSeconds(String key){
        int resultNotClamped = prefs.getInt(key, 0);
        // A stored 0, including a key never written, is returned as is, so extraSeconds never
        // turns an unset stage into a nonzero one.
        if(resultNotClamped == 0)
            return resultNotClamped;

        if(!unadjustedKeys.contains(key))
            resultNotClamped += extraSeconds;
        // round up to a multiple of 250
        long mod = resultNotClamped % 250L;
        if(mod != 0L) {
            resultNotClamped += 250L - mod; 
        }
        return clampSeconds(resultNotClamped);
    }

    /**
     * Caps only the upper end; values below zero pass through unchanged.
     */
    private static int clampSeconds(int sec){
        return (int) Math.min(sec, 60000L);
    }

    /**
     * Writes 0 to each key given at construction, which loadSeconds then returns as 0.
     */
    public final void resetAll() {
        for(int i = 0; i < keys.length; i++)
            saveSeconds(keys[i], 0);
    }
}
