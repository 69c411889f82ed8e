/*
 * Fills a public Bundle with workout progress: time strings, round number and name, stage kind,
 * paused and stopped flags and workout id, each under a fixed Hiit_ key. Only setters are present,
 * so code that reads the bundle must use the same key strings.
 */
package com.drabedex.hiit;

import android.os.Bundle;

public final class WorkoutProgressBundle
{
    public Bundle bundle = new Bundle();
    private final String defaultTime       = "0/0";
    private final String workoutIdKey      = "Hiit_WorkoutId";
    private final String timeKey           = "Hiit_Time";
    private final String stageTimeKey      = "Hiit_StageTime";
    private final String isPausedKey       = "Hiit_IsPaused";
    private final String isStoppedKey      = "Hiit_IsStopped";
    private final String roundNoKey        = "Hiit_RoundNo";
    private final String roundNameKey      = "Hiit_RoundName";
    private final String exerciseTypeKey   = "Hiit_ExerciseType";

    public final void setTime(String time)
    {
        bundle.putString(timeKey, time);
    }

    public final void setStageTime(String stageTime)
    {
        bundle.putString(stageTimeKey, stageTime);
    }

    public final void setRoundNo(String str)
    {
        bundle.putString(roundNoKey, str);
    }

    public final void setRoundName(String str)
    {
        bundle.putString(roundNameKey, str);
    }

    public final void setExerciseType(ExerciseType type)
    {
        // Stored as the type's int code, so a reader converts it back with ExerciseType.fromCode;
        // a null type throws here when code is read.
        bundle.putInt(exerciseTypeKey, type.code);
    }

    public final void setPaused(boolean value)
    {
        bundle.putBoolean(isPausedKey, value);
    }

    public final void setStopped(boolean value)
    {
        bundle.putBoolean(isStoppedKey, value);
    }

    /**
     * Uses the same key that WorkoutArgs.getWorkoutId reads.
     */
    public final void setWorkoutId(long id)
    {
        bundle.putLong(workoutIdKey, id);
    }

}
