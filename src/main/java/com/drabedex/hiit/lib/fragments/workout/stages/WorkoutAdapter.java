package com.drabedex.hiit.lib.fragments.workout.stages;

import com.drabedex.hiit.lib.workout.Workout;

/**
 * Tells which seconds of a stage the workout counts aloud: its first countFirstN seconds, its last
 * countLastN seconds and, when set, every countEveryN seconds left.
 */
public final class WorkoutAdapter
{
    private final Workout workout;

    public WorkoutAdapter(Workout workout)
    {
        this.workout = workout;
    }

    public final StageHelper getStage(int currentTime, int totalTime)
    {
        StageHelper stage = new StageHelper();
        stage.value = totalTime - currentTime;
        stage.active = currentTime < workout.countFirstN || stage.value <= workout.countLastN
                       || (workout.countEveryN > 0 && stage.value % workout.countEveryN == 0);
        return stage;
    }
}
