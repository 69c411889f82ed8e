/*
 * Warm-up stage page: a timed stage with its own layout. At tick 0 it sets the localized warm-up
 * title on the parent, and it forwards whole-second ticks with the warm-up sound key, after the
 * base has updated the countdown.
 */
package com.drabedex.hiit.lib.workout.stage.fragment;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.application.PrefKeys.StageSoundKeys;
import com.drabedex.hiit.lib.application.PrefKeys.ProfileKeys;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;

public final class WarmUpFragment extends TimedStageFragment
{
  @Override public final ExerciseType getStageType()
  {
    return ExerciseType.WARM_UP;
  }

  @Override public final void onTimeUpdate(long timePassedMs)
  {
    super.onTimeUpdate(timePassedMs);
    if(isAttached())
    {
      if(timePassedMs == 0L)
        ((AbstractWorkoutFragment) getParentFragment()).stageTitle = LocalizedStrings.getString(R.string.stage_warm_up_title, getActivity());

      // Same forwarding rule as the other timed stages: whole seconds only, no tick at 0 and none
      // at the source duration. For example, 2000 ms sends 2. The warm-up passes warmUpKey.
      if(timePassedMs != 0L && ((AbstractWorkoutFragment) getParentFragment()).isRunning() && timePassedMs % 1000L == 0L && timePassedMs != sourceDurationMs)
        ((AbstractWorkoutFragment) getParentFragment()).onStageUpdated((int) (timePassedMs / 1000L), stage.seconds, StageSoundKeys.warmUpKey);
    }
  }

  /**
   * Factory that puts the stage index in the arguments under the key the base onCreate reads.
   * Without it, stageIndex stays 0.
   */
  public static WarmUpFragment newInstance(int stage)
  {
    WarmUpFragment f = new WarmUpFragment();
    Bundle args = new Bundle(1);
    args.putInt(ProfileKeys.STAGE_INDEX, stage);
    f.setArguments(args);
    return f;
  }

  /**
   * Inflates the warm-up layout in place of the base exercise layout, then binds the shared
   * countdown and round-name views.
   */
  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    ViewGroup root = (ViewGroup) inflater.inflate(R.layout.stage_warm_up, container, false);
    bindViews(root);
    return root;
  }
}
