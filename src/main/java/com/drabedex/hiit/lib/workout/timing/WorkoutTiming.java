/*
 * Holds one workout's shared phase lengths in seconds. They come from built-in defaults, a
 * database cursor row or a JSON object.
 */
package com.drabedex.hiit.lib.workout.timing;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkoutTiming {
  public int warmup;
  public int stressTime;
  public int slowTime;
  public int breakTime;
  public int rest;

  /**
   * Defaults give 10 s warm-up, 20 s stress, 10 s slow, no break and 10 s rest.
   */
  public WorkoutTiming() {
    warmup = 10;
    stressTime = 20;
    slowTime = 10;
    breakTime = 0;
    rest = 10;
  }

  /**
   * Reads fixed column positions, so the cursor must be on a row of the expected query layout.
   */
  public WorkoutTiming(Cursor cursor) {
    warmup = cursor.getInt(3);
    stressTime = cursor.getInt(4);
    slowTime = cursor.getInt(6);
    breakTime = cursor.getInt(23);
    rest = cursor.getInt(7);
  }

  /**
   * A missing or non-numeric key makes getInt throw JSONException, so no half-filled timing is
   * returned.
   */
  public WorkoutTiming(JSONObject data) throws JSONException {
    warmup = data.getInt("warmup");
    stressTime = data.getInt("stress_time");
    slowTime = data.getInt("slow_time");
    breakTime = data.getInt("break_time");
    rest = data.getInt("rest");
  }
}
