/*
 * Handles a click on the language-data row by asking the selected TTS engine to open its own
 * install-data screen. The intent is limited to the fragment's enginePackage and is started only
 * if the package manager resolves it. When nothing resolves or starting it throws, the device's
 * TTS settings open instead. Both paths report the click as handled.
 */
package com.drabedex.task.countdown.prefs.tts;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class InstallDataClickListener implements OnPreferenceClickListener {
    final TtsEngineFragment ttsEngineFragment;

    InstallDataClickListener(TtsEngineFragment ttsEngineFragment) {
        this.ttsEngineFragment = ttsEngineFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent installIntent = new Intent();
        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        installIntent.setPackage(ttsEngineFragment.enginePackage);

        PackageManager pm = ttsEngineFragment.getActivity().getPackageManager();
        ResolveInfo info = pm.resolveActivity(installIntent, 0);
        if (info != null) {
            try {
                ttsEngineFragment.startActivity(installIntent);
                return true;
            } catch (Exception e) {
            }
        }

        ttsEngineFragment.openTtsSettings();

        return true;
    }
}
