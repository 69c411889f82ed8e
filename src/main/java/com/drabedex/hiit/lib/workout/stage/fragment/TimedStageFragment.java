/*
 * Shared base for stages that count down over a TimedPhase. onCreate looks up the phase for
 * stageIndex and caches its durations, and bindViews wires the countdown and round-name views.
 * Each tick advances the countdown and copies its time text to the parent. Finishing or cancelling
 * resets the countdown and tells the parent the workout is complete. isAttached here also requires
 * a loaded phase, so a failed lookup turns every later isAttached check false.
 */
package com.drabedex.hiit.lib.workout.stage.fragment;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.workout.phase.timed.TimedPhase;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.workout.stage.WorkoutStageFragment;
import com.drabedex.task.countdown.StageNotFoundException;
import com.drabedex.task.countdown.view.TaskCountDown;
import com.drabedex.utils.system.android.TextStyler;
import com.drabedex.utils.system.android.fonts.FontManager;

public abstract class TimedStageFragment extends WorkoutStageFragment
{
  protected TimedPhase  stage;
  protected TextView     counterView;
  protected TaskCountDown countDownView;
  /**
   * sourceDurationMs is the tick that subclasses skip when forwarding. totalDurationMs is the
   * phase's length in milliseconds.
   */
  protected long sourceDurationMs;
  protected long totalDurationMs;
  private   long warningStartMs;

  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    try
    {
      stage = (TimedPhase) getWorkoutStages().getStage(stageIndex);
    } catch(StageNotFoundException e)
    {
      Log.wtf(Constants.tag, "Incorrect workout stages structure: " + stageIndex + "/" + getWorkoutStages().getStageCount());
      e.printStackTrace();
      // Returning here leaves stage null, which keeps isAttached false, so later ticks and resets
      // do nothing instead of throwing.
      return;
    }
    sourceDurationMs = stage.getDuration(getActivity());
    totalDurationMs = stage.getDurationMillis();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    ViewGroup root = (ViewGroup) inflater.inflate(R.layout.stage_exercise, container, false);
    bindViews(root);
    return root;
  }

  protected void bindViews(ViewGroup root)
  {
    countDownView = (TaskCountDown) root.findViewById(R.id.stage_count_down);
    // The initial progress is set only when a phase was found, because stage is read here.
    if(isAttached())
      countDownView.setProgress(0, (int) (stage.getDurationMillis() / 1000L));
    counterView = (TextView) root.findViewById(R.id.stage_round_name);
    counterView.setVisibility(View.GONE);
    TextStyler.style(counterView, FontManager.getTypeface(getActivity()));
  }

  @Override public void onTimeUpdate(long timePassedMs)
  {
    super.onTimeUpdate(timePassedMs);
    if(isAttached())
    {
      if(timePassedMs == 0L)
      {
        countDownView.setProgress(0, stage.seconds);
        ((AbstractWorkoutFragment) getParentFragment()).stageTime = countDownView.getTime();
      } else
      {
        int i;
        // When warningStartMs is longer than the stage, progress waits until warningStartMs minus
        // the stage length has passed and then counts from there. For example, 10 s and 15000 ms
        // give an offset of 5000, so 7000 ms shows 2. Otherwise progress is the whole elapsed
        // seconds, so 3500 ms shows 3.
        if(warningStartMs > stage.seconds * 1000L)
        {
          if(timePassedMs >= warningStartMs - stage.seconds * 1000L)
          {
            i = (int) ((timePassedMs - (warningStartMs - stage.seconds * 1000L)) / 1000L);
            countDownView.setProgress(i, stage.seconds);
          }
        } else
        {
          i = (int) (timePassedMs / 1000L);
          countDownView.setProgress(i, stage.seconds);
        }
        ((AbstractWorkoutFragment) getParentFragment()).stageTime = countDownView.getTime();
      }
    }
  }

  @Override public final void onFinish()
  {
    resetCountDown();
  }

  @Override public final void onCancel()
  {
    resetCountDown();
  }

  /**
   * Shared by finish and cancel, so both reset progress to 0 of the stage seconds and report
   * completion to the parent.
   */
  private void resetCountDown()
  {
    if(isAttached())
    {
      countDownView.setProgress(0, stage.seconds);
      ((AbstractWorkoutFragment) getParentFragment()).onWorkoutCompleted();
    }
  }

  @Override public final boolean isAttached()
  {
    return super.isAttached() && stage != null;
  }
}
