/*
 * Sound cue for one phase key, read once from the audio settings when it is built: an enabled
 * flag, a default sound resource id and a sound name.
 */
package com.drabedex.hiit.lib.workout.whistle;

import android.content.Context;

import com.drabedex.hiit.lib.audio.AudioSettings;

public final class WhistleCue
{
  public int soundId;
  public String    soundName;
  public boolean enabled;
  private AudioSettings settings;

  public WhistleCue(String phaseKey, Context context)
  {
    settings = AudioSettings.getInstance(context);
    enabled = settings.getFlag(phaseKey);
    soundId = settings.getDefaultValue(phaseKey);
    soundName = settings.getSound(phaseKey);
  }
}
