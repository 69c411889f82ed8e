/*
 * Starts the countdown when start is clicked.
 */
package com.drabedex.task.countdown;

import android.view.View;

final class StartPauseClickListener implements View.OnClickListener
{
  final CountdownTaskFragment fragment;
  
  StartPauseClickListener(CountdownTaskFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    // When elapsedTime equals totalStageTime, the current stage is restarted through onStageDone
    // before starting.
    if (fragment.elapsedTime == fragment.totalStageTime)
      fragment.onStageDone();
    CountdownTaskFragment.onStartRequested();
    fragment.startCountdown();
  }
}
