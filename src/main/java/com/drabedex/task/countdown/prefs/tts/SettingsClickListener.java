/*
 * Opens the device TTS settings screen through its fragment when the settings row is clicked, and
 * reports the click as handled.
 */
package com.drabedex.task.countdown.prefs.tts;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class SettingsClickListener implements OnPreferenceClickListener {
    final TtsEngineFragment ttsEngineFragment;

    SettingsClickListener(TtsEngineFragment ttsEngineFragment) {
        this.ttsEngineFragment = ttsEngineFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ttsEngineFragment.openTtsSettings();
        return true;
    }
}
