/*
 * Supplies the voice-prompt version of the workout length calculation: it keeps all of
 * BaseDurationCalculator's summing and only picks VoiceDurations as the source of cue lengths.
 */
package com.drabedex.hiit.lib.workout.duration;

import android.content.Context;

import com.drabedex.hiit.lib.voice.prompts.VoiceDurations;
import com.drabedex.hiit.lib.workout.Workout;

public final class MetricDurationCalculator extends BaseDurationCalculator {

  public MetricDurationCalculator(Workout workout) {
    super(workout);
  }

  @Override
  protected final void initDataSource(Context context) {
    // Prompt durations come from VoiceDurations, obtained with the application context.
    dataSource = VoiceDurations.getInstance(context.getApplicationContext());
  }
}
