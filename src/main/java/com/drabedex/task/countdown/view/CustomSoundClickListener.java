/*
 * Responds to a click by saving, under the selector's key, whether its standard radio is checked,
 * then refreshing the selector's media player, duration and radio buttons in order.
 */
package com.drabedex.task.countdown.view;

import android.view.View;

final class CustomSoundClickListener
  implements View.OnClickListener
{
  CustomSoundClickListener(AbstractWhistleSoundSelector soundSelector)
  {
    this.soundSelector = soundSelector;
  }

  @Override
  public final void onClick(View v)
  {
    // The checked state is read when the click is handled, so the stored flag follows the radio's
    // current state.
    soundSelector.soundProvider.putFlag(soundSelector.key, soundSelector.standardRadio.isChecked());
    soundSelector.prepareMediaPlayer();
    soundSelector.updateDuration();
    soundSelector.updateRadioButtons();
  }

  final AbstractWhistleSoundSelector soundSelector;
}
