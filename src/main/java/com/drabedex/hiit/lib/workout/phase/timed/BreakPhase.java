/*
 * A timed phase whose length is set in seconds and which reports the BREAK exercise type code.
 */
package com.drabedex.hiit.lib.workout.phase.timed;

import com.drabedex.hiit.ExerciseType;

public final class BreakPhase extends TimedPhase {

  public BreakPhase(int seconds) {
    super(seconds);
  }

  @Override
  public final int getType() {
    return ExerciseType.BREAK.code;
  }
}
