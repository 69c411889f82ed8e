/*
 * Supplies the whistle-sound version of the workout length calculation: it keeps all of
 * BaseDurationCalculator's summing and only picks WhistleDurations as the source of cue lengths.
 */
package com.drabedex.hiit.lib.workout.duration;

import android.content.Context;

import com.drabedex.hiit.lib.audio.WhistleDurations;
import com.drabedex.hiit.lib.workout.Workout;

public final class AltDurationCalculator extends BaseDurationCalculator {

  public AltDurationCalculator(Workout workout) {
    super(workout);
  }

  @Override
  protected final void initDataSource(Context context) {
    // Prompt durations come from WhistleDurations, obtained with the application context.
    dataSource = WhistleDurations.getInstance(context.getApplicationContext());
  }
}
