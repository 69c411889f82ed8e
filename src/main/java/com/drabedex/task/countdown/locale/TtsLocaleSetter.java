/*
 * Applies a requested locale to a wrapped TextToSpeech engine. It first works out the engine's
 * current locale: the default voice's locale on API 21 and up, then the default language on API 18
 * and up, then the engine's current language. The requested locale is set only when the engine
 * reports it as available. A null locale does nothing.
 */
package com.drabedex.task.countdown.locale;

import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;

public final class TtsLocaleSetter {
    private TextToSpeech tts;

    public TtsLocaleSetter(TextToSpeech tts) {
        this.tts = tts;
    }

    public final void applyLocale(Locale locale) {
        if(locale != null) {
            Locale currentLocale = null;
            // getDefaultVoice exists only from API 21, and any exception from the engine is
            // printed so the older lookups below can still run.
            if(Build.VERSION.SDK_INT >= 21) {
                try {
                    if(this.tts.getDefaultVoice() != null) {
                        currentLocale = this.tts.getDefaultVoice().getLocale();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(currentLocale == null) {
                // getDefaultLanguage exists only from API 18; on older devices, or when it returns
                // null, the engine's current language is used.
                if(Build.VERSION.SDK_INT >= 18 && this.tts.getDefaultLanguage() != null) {
                    currentLocale = this.tts.getDefaultLanguage();
                } else {
                    currentLocale = this.tts.getLanguage();
                }
            }

            if(currentLocale != null) {
                StringBuilder currentText = (new StringBuilder("Current TTS locale: ")).append(currentLocale.getLanguage());
                String currentCountry;
                // The country is appended with a hyphen only when present, giving for example
                // "en-US" or just "en".
                if(TextUtils.isEmpty(currentLocale.getCountry())) {
                    currentCountry = "";
                } else {
                    currentCountry = "-" + currentLocale.getCountry();
                }

                currentText.append(currentCountry);
            }

            StringBuilder requestedText = (new StringBuilder("Trying to set TTS locale: ")).append(locale.getLanguage());
            String requestedCountry;
            if(TextUtils.isEmpty(locale.getCountry())) {
                requestedCountry = "";
            } else {
                requestedCountry = "-" + locale.getCountry();
            }

            requestedText.append(requestedCountry);
            // Only switch when the engine supports the language (with or without the country and
            // variant)
            if(this.tts.isLanguageAvailable(locale) >= TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                this.tts.setLanguage(locale);
            } else if(this.tts.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                // LANG_AVAILABLE matches the language but not the country. Negative results such
                // as LANG_MISSING_DATA or LANG_NOT_SUPPORTED pass neither check and leave the
                // engine's language unchanged.
                this.tts.setLanguage(locale);
            }

        }
    }
}
