/*
 * SoundDurations implements every prompt getter as a call to loadSeconds with one fixed key, so a
 * class extending it only has to supply loadSeconds and its storage.
 */
package com.drabedex.hiit.lib.voice;

/**
 * Stored length, in milliseconds, of each voice prompt, read through its preference key.
 */
public interface SoundDurationReader
{
    /**
     * Returns the stored value for one prompt key, and every getter in SoundDurations goes through
     * it.
     */
    int loadSeconds(String key);

    int getWarmupStartSound();

    int getWarmupEndSound();

    int getFirstRoundStartSound();

    int getFirstRoundEndSound();

    int getSecondRoundStartSound();

    int getSecondRoundEndSound();

    int getThirdRoundStartSound();

    int getThirdRoundEndSound();

    int getRoundStartSound();

    int getRoundEndSound();

    int getLastRoundStartSound();

    int getLastRoundEndSound();

    int getCooldownStartSound();

    int getCooldownEndSound();

    int getWorkoutStartSound();

    int getWorkoutEndSound();

    int getExerciseChangeSound();
}
