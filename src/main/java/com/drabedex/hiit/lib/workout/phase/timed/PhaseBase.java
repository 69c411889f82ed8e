/*
 * Shared base for workout phases that provides rounding of millisecond lengths to whole quarter
 * seconds.
 */
package com.drabedex.hiit.lib.workout.phase.timed;

import com.drabedex.task.countdown.time.StageConfig;

public abstract class PhaseBase extends StageConfig {

  /**
   * Rounds up to the next multiple of 250. For example, 1100 becomes 1250 and 1000 stays 1000.
   */
  public static long roundToQuarterSecond(long ms) {
    if (ms % 250 != 0) {
      ms = ms + (250 - (ms % 250));
    }
    return ms;
  }

}
