/*
 * Reads the selector's provider, key and player on every click, so the sound played is whichever
 * one is current at that moment.
 */
package com.drabedex.task.countdown.view;

import android.view.View;

/**
 * Plays the current sound for the key. Standard sounds play by raw resource id, custom sounds by
 * their stored string.
 */
final class SelectedSoundPlayClickListener
  implements View.OnClickListener
{
  SelectedSoundPlayClickListener(AbstractWhistleSoundSelector soundSelector)
  {
    this.soundSelector = soundSelector;
  }

  @Override
  public final void onClick(View view)
  {
    // The flag marks a standard sound; the return keeps it from also playing the custom one.
    if (soundSelector.soundProvider.getFlag(soundSelector.key)) {
      soundSelector.mediaActions.playResource(soundSelector.soundProvider.getDefaultValue(soundSelector.key));
      return;
    }
    soundSelector.mediaActions.playSound(soundSelector.soundProvider.getSound(soundSelector.key), soundSelector.getContext());
  }

  final AbstractWhistleSoundSelector soundSelector;
}
