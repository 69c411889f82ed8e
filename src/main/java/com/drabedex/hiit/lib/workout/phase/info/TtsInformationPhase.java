package com.drabedex.hiit.lib.workout.phase.info;

import android.content.Context;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.voice.prompts.VoiceDurations;

public final class TtsInformationPhase extends TextInformationPhase {

  public TtsInformationPhase(String text) {
    super(text);
  }

  @Override
  public final long getDuration(Context context) {
    // Length is VoiceDurations' duration for this text, rounded up to the next multiple of 250 ms.
    return roundToQuarterSecond(VoiceDurations.getInstance(context).loadSeconds(text));
  }

  @Override
  public final int getType() {
    return ExerciseType.TTS_INFORMATION.code;
  }

}
