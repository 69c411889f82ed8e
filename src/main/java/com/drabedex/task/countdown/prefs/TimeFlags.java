/*
 * Loads one stored duration per key and turns the durations into per-index flags.
 */
package com.drabedex.task.countdown.prefs;

/**
 * Generates preset of indication flags from seconds related to them.
 */
public final class TimeFlags {
    private int[] secs;
    public boolean[] flags;

    public TimeFlags(String[] keys, TimePrefs timePrefs) {
        this.secs = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            this.secs[i] = timePrefs.loadSeconds(keys[i]);
        }
        this.flags = new boolean[keys.length];
        computeFlags();
    }
    
    /**
     * Walks indexes 0 to 58. A value above 1000 sets its own flag, clears the next flag and skips
     * that index; otherwise only its own flag is set. For example, secs[0]=1500 gives
     * flags[0]=true and flags[1]=false. The arrays need at least 60 entries.
     */
    private void computeFlags(){
        int i = 0;
        while(i < 59){
            if(secs[i] > 1000L){
                flags[i] = true;
                flags[i + 1] = false;
                i += 2;
            }else{
                flags[i] = true;
                i += 1;
            }
        }
        if(secs[58] > 1000L)
            flags[59] = false;
        else
            flags[59] = true;
    }
}
