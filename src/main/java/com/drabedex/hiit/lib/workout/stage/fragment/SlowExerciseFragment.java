package com.drabedex.hiit.lib.workout.stage.fragment;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.ViewGroup;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.application.PrefKeys.StageSoundKeys;
import com.drabedex.hiit.lib.application.PrefKeys.ProfileKeys;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;

public final class SlowExerciseFragment extends RepsStageFragment
{
  @Override public final ExerciseType getStageType()
  {
    return ExerciseType.SLOW_EXERCISE;
  }

  @Override protected final void bindViews(ViewGroup root)
  {
    super.bindViews(root);
    // Runs after the base binding, so the container comes from the inflated layout.
    root.findViewById(R.id.stage_exercise_container).setBackgroundResource(R.drawable.stage_slow_background);
  }

  public static SlowExerciseFragment newInstance(int stage)
  {
    SlowExerciseFragment f = new SlowExerciseFragment();
    Bundle args = new Bundle(1);
    args.putInt(ProfileKeys.STAGE_INDEX, stage);
    f.setArguments(args);
    return f;
  }

  /**
   * The base sets the round name at tick 0. After that, only whole seconds are forwarded while the
   * parent runs, and never at the source duration. For example, 4000 ms sends 4 unless
   * 4000 is the source duration. slowExerciseKey is used.
   */
  @Override public final void onTimeUpdate(long timePassedMs)
  {
    super.onTimeUpdate(timePassedMs);

    if(isAttached() && timePassedMs != 0L)
    {
      if(((AbstractWorkoutFragment) getParentFragment()).isRunning() && timePassedMs % 1000L == 0L)
      {
        if(timePassedMs != sourceDurationMs)
        {
          ((AbstractWorkoutFragment) getParentFragment()).onStageUpdated((int) (timePassedMs / 1000L), stage.seconds, StageSoundKeys.slowExerciseKey);
        }
      }
    }
  }
}
