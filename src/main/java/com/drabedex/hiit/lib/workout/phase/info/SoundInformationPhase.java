package com.drabedex.hiit.lib.workout.phase.info;

import android.content.Context;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.audio.WhistleDurations;

public final class SoundInformationPhase extends TextInformationPhase {

  @Override
  public final long getDuration(Context context) {
    // Length is WhistleDurations' duration for this text, rounded up to the next multiple of 250 ms.
    return roundToQuarterSecond(WhistleDurations.getInstance(context).loadSeconds(text));
  }

  public SoundInformationPhase(String text) {
    super(text);
  }

  @Override
  public final int getType() {
    return ExerciseType.SOUND_INFORMATION.code;
  }

}
