/*
 * Passes a LanguageCode's three parts straight to the Locale constructor, so empty parts give an
 * empty country or variant.
 */
package com.drabedex.utils.system.android.locale;

import java.util.Locale;

/**
 * Turns language codes into locales.
 */
public final class LocaleConverter
{
    public Locale toLocale(LanguageCode code)
    {
        return new Locale(code.getLanguage(), code.getCountry(), code.getVariant());
    }
}
