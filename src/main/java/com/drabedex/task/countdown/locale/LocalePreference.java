package com.drabedex.task.countdown.locale;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.drabedex.utils.system.android.locale.LanguageCode;
import com.drabedex.utils.system.android.locale.LocaleConverter;

import java.util.Locale;

/**
 * Keeps a locale code and a TTS engine name in the default shared preferences, under keys the
 * subclass supplies.
 */
public abstract class LocalePreference {
    private final String localeKey;
    private final String engineKey;

    public LocalePreference(String localeKey, String engineKey) {
        this.localeKey = localeKey;
        this.engineKey = engineKey;
    }

    public final String getLocaleCode(Context context) {
        String code;
        // Falls back to the device locale when nothing is stored
        if(TextUtils.isEmpty(code = PreferenceManager.getDefaultSharedPreferences(context).getString(this.localeKey, ""))) {
            code = new LanguageCode(Locale.getDefault()).getFullCode();
        } else {
            // A stored code is passed through LanguageCode again rather than returned exactly as
            // saved.
            code = (new LanguageCode(code)).getFullCode();
        }

        return code;
    }

    public final Locale getLocale(Context context) {
        return new LocaleConverter().toLocale(new LanguageCode(this.getLocaleCode(context)));
    }

    /**
     * Storing null or an empty code makes getLocaleCode fall back to the device locale.
     */
    public final void setLocaleCode(String code, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(this.localeKey, code).commit();
    }

    /**
     * Returns an empty string when no engine has been saved.
     */
    public final String getEngineName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(this.engineKey, "");
    }

    public final void setEngineName(String engineName, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(this.engineKey, engineName).commit();
    }
}
