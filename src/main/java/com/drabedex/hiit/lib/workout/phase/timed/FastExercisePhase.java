/*
 * A timed phase whose length is set in seconds and which reports the FAST_EXERCISE exercise type
 * code.
 */
package com.drabedex.hiit.lib.workout.phase.timed;

import com.drabedex.hiit.ExerciseType;

public final class FastExercisePhase extends TimedPhase {

  public FastExercisePhase(int seconds) {
    super(seconds);
  }

  @Override
  public final int getType() {
    return ExerciseType.FAST_EXERCISE.code;
  }

}
