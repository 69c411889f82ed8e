/*
 * Performs the same steps as the custom-sound listener: stores the standard radio's checked state
 * as a flag, then re-prepares playback and refreshes duration and radio buttons.
 */
package com.drabedex.task.countdown.view;

import android.view.View;

final class StandardSoundClickListener
  implements View.OnClickListener
{
  StandardSoundClickListener(AbstractWhistleSoundSelector soundSelector)
  {
    this.soundSelector = soundSelector;
  }

  @Override
  public final void onClick(View view)
  {
    // The flag is written before the refresh calls, which all go through the same shared selector.
    soundSelector.soundProvider.putFlag(soundSelector.key, soundSelector.standardRadio.isChecked());
    soundSelector.prepareMediaPlayer();
    soundSelector.updateDuration();
    soundSelector.updateRadioButtons();
  }

  final AbstractWhistleSoundSelector soundSelector;
}
