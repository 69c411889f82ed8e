/*
 * A timed phase whose length is set in seconds and which reports the WARM_UP exercise type code.
 */
package com.drabedex.hiit.lib.workout.phase.timed;

import com.drabedex.hiit.ExerciseType;

public final class WarmUpPhase extends TimedPhase {

  public WarmUpPhase(int seconds) {
    super(seconds);
  }

  @Override public final int getType() {
    return ExerciseType.WARM_UP.code;
  }

}
