package com.drabedex.hiit.lib.workout.validation;

import com.drabedex.hiit.lib.R;

import android.content.Context;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;

/**
 * Checks a workout's settings before use and throws WorkoutValidationException with a localized
 * message at the first rule broken. The checks run in order: round count, warm-up range, then
 * stress and slow times, then rest range, and last the round limit. Stress and slow come per round
 * or from the shared timings, depending on the per-round flag. Only the first failure is reported,
 * so fixing one problem can reveal the next.
 */
public final class WorkoutValidator {
  private Workout workout;

  public WorkoutValidator(Workout workout) {
    this.workout = workout;
  }

  public final void validate(Context context) throws WorkoutValidationException {
    // At least one round is required. This check runs first, so a zero-round workout is rejected
    // before any time is looked at.
    if (workout.rounds <= 0) {
      throw new WorkoutValidationException(LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_zyjeRonemgGjainaiTlqyZxix, context));
    }
    else if (workout.timings.warmup < 0) {
      throw new WorkoutValidationException(LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_zyjeWakdddTaimMqjeBuPolzcwvwVifqv, context));
    }
    else if (workout.timings.warmup > 30 * 60) {// max 30 minutes
      throw new WorkoutValidationException(
          LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_VlpkpOnkOtRsjoy, context) + " " +
          LocalizedStrings.getString(R.string.qwilDmzeetxyzn_njfmUlTciv, context));
    }
    if (workout.flags.hasPerRoundTimes()) {
      // i counts from 1 for the message, while dynamicRounds is read at i - 1. For example, a bad
      // second round reads index 1 and reports "2".
      for (int i = 1; i <= workout.rounds; i++) {
        if (workout.dynamicRounds.getStressTime(i - 1) <= 0) {
          throw new WorkoutValidationException(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinv, context) + " " + i + " - " + LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_zyjeFalkElejyqmaTtquMulkBsDwbqhau, context));
        }
        else if (workout.dynamicRounds.getSlowTime(i - 1) < 0) {
          throw new WorkoutValidationException(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinv, context) + " " + i + " - " + LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_zyjeSlhnElejyqmaTtquMulkBsDwbqhau, context));
        }
      }
    }
    else {
      if (workout.timings.stressTime <= 0) {
        throw new WorkoutValidationException(LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_zyjeFalkElejyqmaTtquMulkBsDwbqhau, context));
      }
      else if (workout.timings.slowTime < 0) {
        throw new WorkoutValidationException(LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_zyjeSlhnElejyqmaTtquMulkBsDwbqhau, context));
      }
    }
    // The rest checks and the round limit form one else-if chain, so a rest error is reported
    // instead of a round-count error when both apply.
    if (workout.timings.rest < 0) {
      throw new WorkoutValidationException(LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_zyjeCohcmcwfTqgaMfwjBePfbwtarmVwcfi, context));
    }
    else if (workout.timings.rest > 30 * 60) {// max 30 minutes
      throw new WorkoutValidationException(
          LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_VlpkpOnkOtRsjoy, context) + " " +
          LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txclDkehTzxi, context));
    } else if (workout.rounds > 60){
      throw new WorkoutValidationException(
          LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_VlpkpOnkOtRsjoy, context) + " " +
          LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinvo, context));
    }
  }
}
