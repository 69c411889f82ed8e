/*
 * Click listener that makes the TTS settings fragment run its text-to-speech data check again each
 * time its preference is clicked.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class CheckTtsClickListener implements OnPreferenceClickListener
{
    final TtsSettingsFragment fragment;

    CheckTtsClickListener(TtsSettingsFragment ttsSettingsFragment) {
        this.fragment = ttsSettingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.fragment.checkTtsData();
        // True tells the preference that the click has been handled.
        return true;
    }
}
