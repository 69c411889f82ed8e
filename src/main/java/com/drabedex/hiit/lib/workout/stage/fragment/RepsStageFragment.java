package com.drabedex.hiit.lib.workout.stage.fragment;

import com.drabedex.hiit.lib.R;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.drabedex.hiit.lib.workout.WorkoutRounds;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;

public abstract class RepsStageFragment extends TimedStageFragment
{
  @Override public void onResume()
  {
    super.onResume();
    // The rep count is a 1-based round number. With custom rounds, a count of 1 shows the
    // name at index 0, and 0 or less hides the counter.
    int roundNumber = getWorkoutStages().stageValues.get(stageIndex).intValue();
    if(getWorkoutStages().workout.flags.hasPerRoundTimes() && roundNumber > 0)
    {
      counterView.setVisibility(View.VISIBLE);
      counterView.setText(getWorkoutStages().workout.dynamicRounds.getName(roundNumber - 1));
    } else
    {
      counterView.setVisibility(View.GONE);
    }
  }

  @Override public void onTimeUpdate(long timePassedMs)
  {
    super.onTimeUpdate(timePassedMs);
    if(timePassedMs == 0L &&
        isAttached())
    {
      int roundNumber = getWorkoutStages().stageValues.get(stageIndex).intValue();
      AbstractWorkoutFragment parentFragment = (AbstractWorkoutFragment) getParentFragment();
      WorkoutRounds rounds = getWorkoutStages().workout.dynamicRounds;
      int index = roundNumber - 1;
      FragmentActivity activity = getActivity();
      String name;
      // A round past the end of the names gives an empty stage title. An empty name becomes the
      // generic title plus the 1-based number, so index 2 shows the title followed by " 3".
      if(index >= rounds.names.length)
        name = "";
      else if(TextUtils.isEmpty(rounds.names[index]))
        // unnamed rounds fall back to the generic title followed by the round number
        name = LocalizedStrings.getString(R.string.stage_exercise_title, activity) + " " + (index + 1);
      else
        name = rounds.names[index];
      parentFragment.stageTitle = name;
    }
  }
}
