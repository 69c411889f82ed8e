/*
 * Maps each prompt getter of SoundDurationReader to a fixed short preference key and reads that
 * key with loadSeconds. loadSeconds comes from TimePrefs, since the concrete subclass
 * VoiceDurations adds only prefsName. The warm-up, cool-down and whole-workout keys are the same
 * ones WorkoutStages gives its cue stages, such as "d" before the warm-up and "bi" before the slow
 * exercise, so a key changed here must also change there.
 */
package com.drabedex.hiit.lib.voice;

import android.content.Context;

import com.drabedex.task.countdown.prefs.TimePrefs;

/**
 * 
 * Reads the stored value of each voice prompt through its preference key.
 *
 */
public abstract class SoundDurations extends TimePrefs implements SoundDurationReader
{
    /**
     * Every getter here is final and reads one fixed key through loadSeconds. Renaming a key
     * string leaves values already stored under the old key unread.
     */
    @Override
    public final int getWarmupStartSound()
    {
        return loadSeconds("d");
    }

    @Override
    public final int getWarmupEndSound()
    {
        return loadSeconds("e");
    }

    @Override
    public final int getFirstRoundStartSound()
    {
        // Rounds one, two and three each have their own start and end key, j to o, apart from the
        // shared and last-round pairs.
        return loadSeconds("j");
    }

    @Override
    public final int getFirstRoundEndSound()
    {
        return loadSeconds("k");
    }

    @Override
    public final int getSecondRoundStartSound()
    {
        return loadSeconds("l");
    }

    @Override
    public final int getSecondRoundEndSound()
    {
        return loadSeconds("m");
    }

    @Override
    public final int getThirdRoundStartSound()
    {
        return loadSeconds("n");
    }

    @Override
    public final int getThirdRoundEndSound()
    {
        return loadSeconds("o");
    }

    @Override
    public final int getRoundStartSound()
    {
        // ad and ae form the shared round pair, separate from the numbered rounds and from the
        // last round's af and ag.
        return loadSeconds("ad");
    }

    @Override
    public final int getRoundEndSound()
    {
        return loadSeconds("ae");
    }

    @Override
    public final int getLastRoundStartSound()
    {
        return loadSeconds("af");
    }
    @Override
    public final int getLastRoundEndSound()
    {
        return loadSeconds("ag");
    }

    @Override
    public final int getCooldownStartSound()
    {
        return loadSeconds("f");
    }

    @Override
    public final int getCooldownEndSound()
    {
        return loadSeconds("g");
    }

    @Override
    public final int getWorkoutStartSound()
    {
        return loadSeconds("h");
    }

    @Override
    public final int getWorkoutEndSound()
    {
        return loadSeconds("i");
    }

    /**
     * The exercise change prompt has its own key, separate from the round start and end keys.
     */
    @Override
    public final int getExerciseChangeSound()
    {
        return loadSeconds("bi");
    }

    /**
     * The names array and context are handed unchanged to TimePrefs.
     */
    public SoundDurations(String[] names, Context context)
    {
    super(names, context);
    }

}
