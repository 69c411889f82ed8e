/*
 * Steps back one stage per run and reposts itself with a delay that shrinks by 2 down to minDelay,
 * stopping at stage 1. The pager moves only when the press is released.
 */
package com.drabedex.task.countdown;

final class RewindRunnable implements Runnable
{
  final CountdownTaskFragment fragment;

  RewindRunnable(CountdownTaskFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void run()
  {
    if (fragment.stage > 1) {
      fragment.stage -= 1;
      fragment.stageElapsed = 0L;
      fragment.updateElapsed();
      fragment.onStageChanged();
      fragment.handler.postDelayed(fragment.rewindRunnable, fragment.rewindDelay);
      if (fragment.rewindDelay > fragment.minDelay) {
        fragment.rewindDelay -= 2;
      }
    }
  }
}
