/*
 * A timed phase whose length is set in seconds and which reports the COOL_DOWN exercise type code.
 */
package com.drabedex.hiit.lib.workout.phase.timed;

import com.drabedex.hiit.ExerciseType;

public final class CoolDownPhase extends TimedPhase {

  public CoolDownPhase(int seconds) {
    super(seconds);
  }

  @Override public final int getType() {
    return ExerciseType.COOL_DOWN.code;
  }

}
