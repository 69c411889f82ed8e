package com.drabedex.hiit.lib.workout.duration;

import android.content.Context;

import com.drabedex.hiit.lib.audio.ValueStore;
import com.drabedex.hiit.lib.workout.Workout;

public final class AltDurationCalculator extends BaseDurationCalculator {

  public AltDurationCalculator(Workout workout) {
    super(workout);
  }

  @Override
  protected final void initDataSource(Context context) {
    // Prompt durations come from ValueStore, obtained with the application context.
    dataSource = ValueStore.getInstance(context.getApplicationContext());
  }
}
