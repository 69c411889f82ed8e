package com.drabedex.hiit.lib.workout.duration;

import android.content.Context;

/**
 * Интерфейс для подсчета времени тренировки.
 */
public interface DurationProvider {
  /**
   * Total workout length in milliseconds, including voice prompts and delays.
   */
  long computeDuration(Context context);
}
