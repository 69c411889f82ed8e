package com.drabedex.task.countdown;

import android.view.MotionEvent;
import android.view.View;

final class PrevTouchListener implements View.OnTouchListener
{
  final CountdownTaskFragment fragment;
  
  PrevTouchListener(CountdownTaskFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * On ACTION_UP after a rewind, this stops the repeats, restores the 100 ms delay and moves
   * the pager once to the stage reached. Returning false leaves the event to the other listeners.
   */
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    if (motionevent != null) {
      if (MotionEvent.ACTION_UP == motionevent.getAction()) {
        if (fragment.rewinding) {
          fragment.handler.removeCallbacks(fragment.rewindRunnable);
          fragment.rewinding = false;
          fragment.rewindDelay = fragment.initialDelay;
          fragment.stageElapsed = 0L;
          fragment.updateElapsed();
          fragment.onStageChanged();
          fragment.setPagerItem(fragment.stage - 1);
        }
      }
    }

    return false;
  }
}
