/*
 * Base for a stage page nested in a workout fragment. It reads its stage index from the arguments.
 * On each countdown tick it reports its stage type to the parent, which it always casts to
 * AbstractWorkoutFragment.
 */
package com.drabedex.hiit.lib.workout.stage;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.application.PrefKeys.ProfileKeys;
import com.drabedex.hiit.lib.workout.WorkoutStages;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.task.countdown.view.CountdownCallbacks;

public abstract class WorkoutStageFragment extends Fragment implements CountdownCallbacks
{
  public int stageIndex;

  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without arguments, stageIndex stays at its default of 0.
    if(getArguments() != null)
      stageIndex = getArguments().getInt(ProfileKeys.STAGE_INDEX);
  }

  @Override public void onTimeUpdate(long timePassedMs)
  {
    if(isAttached())
      ((AbstractWorkoutFragment) getParentFragment()).stageType = getStageType();
  }

  public boolean isAttached()
  {
    // Guards every parent access. It is false once the activity is gone or finishing, the fragment
    // is being removed, or there is no parent.
    return getActivity() != null && !getActivity().isFinishing() && !isRemoving() && getParentFragment() != null;
  }

  public final WorkoutStages getWorkoutStages()
  {
    return ((AbstractWorkoutFragment) getParentFragment()).getWorkoutStages();
  }

  public  abstract ExerciseType getStageType();
}
