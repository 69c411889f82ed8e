/*
 * Base for phases with a fixed length in whole seconds, reported as milliseconds rounded to a
 * quarter second.
 */
package com.drabedex.hiit.lib.workout.phase.timed;

import android.content.Context;

/**
 * Фаза тренировки, к которой применимо поле seconds
 */
public abstract class TimedPhase extends PhaseBase {

  public int seconds;

  public TimedPhase(int seconds) {
    this.seconds = seconds;
  }

  /**
   * Whole seconds times 1000 are already multiples of 250. For example, 20 seconds gives 20000.
   */
  public final long getDurationMillis() {
    return roundToQuarterSecond(seconds * 1000l);
  }

  @Override
  public final long getDuration(Context context) {
    // The context is not used, because the length depends only on seconds.
    return roundToQuarterSecond(getDurationMillis());
  }
}
