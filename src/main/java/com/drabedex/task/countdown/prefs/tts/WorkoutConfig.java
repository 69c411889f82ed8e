package com.drabedex.task.countdown.prefs.tts;

import com.drabedex.task.countdown.prefs.SoundPrefs;
import com.drabedex.task.countdown.prefs.TimePrefs;

/**
 * Config for any workout.
 */
public final class WorkoutConfig {
    /**
     * Keys of workout stages.
     */
    public String[] keys;

    /**
     * Sound preferences. Can handle workout stages sound files.
     */
    public SoundPrefs soundPrefs;

    /**
     * Time preferences. Can handle workout stages length.
     */
    public TimePrefs timePrefs;

    /**
     * Keeps references to the given array and prefs objects. keys should match the keys the two
     * prefs objects use.
     */
    public WorkoutConfig(String[] keys, SoundPrefs soundPrefs, TimePrefs timePrefs) {
        this.keys = keys;
        this.soundPrefs = soundPrefs;
        this.timePrefs = timePrefs;
    }
}
