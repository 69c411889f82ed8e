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

public final class BreakFragment extends TimedStageFragment
{
  /**
   * The stage index travels in the arguments, so it is restored when the fragment is recreated.
   */
  public static BreakFragment newInstance(int stage)
  {
    BreakFragment f = new BreakFragment();
    Bundle args = new Bundle(1);
    args.putInt(ProfileKeys.STAGE_INDEX, stage);
    f.setArguments(args);
    return f;
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    ViewGroup root = (ViewGroup) inflater.inflate(R.layout.stage_break, container, false);
    bindViews(root);
    return root;
  }


  @Override public final ExerciseType getStageType()
  {
    return ExerciseType.BREAK;
  }

  @Override public final void onTimeUpdate(long timePassedMs)
  {
    super.onTimeUpdate(timePassedMs);
    // The first tick sets the break title as the parent's stage title. Later ticks are forwarded
    // only on whole seconds while the parent runs, and never at the source duration. For example,
    // 3000 ms sends 3, 3500 ms sends nothing, and the final tick is skipped. The break key (keys[3]) is used.
    if(isAttached())
      if(timePassedMs == 0L)
        ((AbstractWorkoutFragment) getParentFragment()).stageTitle = LocalizedStrings.getString(R.string.stage_break_title, getActivity());
      else if(timePassedMs != 0L && ((AbstractWorkoutFragment) getParentFragment()).isRunning() && timePassedMs % 1000L == 0L && timePassedMs != sourceDurationMs && isAttached())
        ((AbstractWorkoutFragment) getParentFragment()).onStageUpdated((int) (timePassedMs / 1000L), stage.seconds, StageSoundKeys.keys[3]);
  }
}
