/*
 * A timed phase whose length is set in seconds and which reports the SLOW_EXERCISE exercise type
 * code.
 */
package com.drabedex.hiit.lib.workout.phase.timed;

import com.drabedex.hiit.ExerciseType;

public final class SlowExercisePhase extends TimedPhase {

  public SlowExercisePhase(int seconds) {
    super(seconds);
  }

  @Override
  public final int getType() {
    return ExerciseType.SLOW_EXERCISE.code;
  }

}
