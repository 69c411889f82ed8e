/*
 * Builds a system picker intent and launches it through the selector's fragment, so the chosen
 * sound returns to that fragment's activity result rather than to this listener.
 */
package com.drabedex.task.countdown.view;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

/**
 * Opens the system sound picker on the selector's custom sound. The picked sound comes back to the
 * selector's fragment under the selector's request code.
 */
final class SoundPreferenceClickListener implements OnPreferenceClickListener
{
  final AbstractWhistleSoundSelector soundSelector;

  SoundPreferenceClickListener(AbstractWhistleSoundSelector soundSelector)
  {
    this.soundSelector = soundSelector;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
    // TYPE_ALL lists ringtones, notifications and alarms together.
    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
    // The stored custom sound string is parsed as a URI so the picker opens with it already
    // checked.
    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(soundSelector.soundProvider.getSound(soundSelector.key)));
    soundSelector.fragment.startActivityForResult(intent, soundSelector.getRequestCode());
    // True marks the click as handled.
    return true;
  }
}
