package com.drabedex.hiit.lib.workout.phase.info;

import android.content.Context;

import com.drabedex.hiit.lib.countdown.VoiceTexts;
import com.drabedex.hiit.lib.workout.phase.timed.PhaseBase;

/**
 * Фаза тренировки, к которой применимо поле text
 */
public abstract class TextInformationPhase extends PhaseBase {
  /**
   * Raw text. resolveText builds the shown text from it.
   */
  protected String text;

  public TextInformationPhase(String text) {
    this.text = text;
  }

  public final String getText() {
    return text;
  }

  /**
   * Creates a new VoiceTexts on every call.
   */
  public final String resolveText(Context context) {
    return new VoiceTexts(context).getText(text, context);
  }

}
