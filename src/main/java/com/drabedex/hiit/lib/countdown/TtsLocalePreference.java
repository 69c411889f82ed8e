/*
 * Points the shared LocalePreference at the TTS locale and engine keys nested under
 * PrefKeys.DeviceKeys.TtsEngineKeys.
 */
package com.drabedex.hiit.lib.countdown;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.task.countdown.locale.LocalePreference;

public final class TtsLocalePreference extends LocalePreference {

    public TtsLocalePreference() {
        // The locale key comes first and the engine key second.
        super(PrefKeys.DeviceKeys.TtsEngineKeys.localeKey, PrefKeys.DeviceKeys.TtsEngineKeys.engineKey);
    }
}
