package com.drabedex.hiit.lib.workout.validation;

/**
 * A checked exception whose message is the localized text shown for a failed rule.
 */
public final class WorkoutValidationException extends Exception {

  public WorkoutValidationException(String message) {
    super(message);
  }

}
