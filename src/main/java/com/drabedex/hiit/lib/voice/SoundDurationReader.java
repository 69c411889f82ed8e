package com.drabedex.hiit.lib.voice;

/**
 * Stored length, in milliseconds, of each voice prompt, read through its preference key.
 */
public interface SoundDurationReader
{
    int loadSeconds(String key);

    int getCountSound();

    int getCountMinuteSound();

    int getWorkoutStartSound();

    int getWorkoutEndSound();

    int getWarmupStartSound();

    int getWarmupEndSound();

    int getCooldownStartSound();

    int getCooldownEndSound();

    int getFirstRoundStartSound();

    int getFirstRoundEndSound();

    int getSecondRoundStartSound();

    int getSecondRoundEndSound();

    int getRoundStartSound();

    int getRoundEndSound();

    int getExerciseBreakSound();

    int getExerciseChangeSound();

    int getLastRoundStartSound();
}
