/*
 * Holds a locale's language, country and variant, taken either from a Locale or by splitting text,
 * and writes them back as codes joined by underscores.
 */
package com.drabedex.utils.system.android.locale;

import java.util.Locale;

/**
 * A locale written as "en", "en_US" or "en_US_variant". Text in Android's resource form
 * ("en-rUS") or with dashes ("en-US") is read the same way.
 */
public final class LanguageCode
{
    private final String language;
    private final String country;
    private final String variant;

    public LanguageCode(Locale locale)
    {
        language = locale.getLanguage();
        country = locale.getCountry();
        variant = locale.getVariant();
    }

    public LanguageCode(String code)
    {
        // The split limit of 3 keeps any further separators inside the variant, so "de_DE_x_y"
        // gives variant "x_y". Null gives three empty parts.
        String[] parts = code == null ? new String[0] : code.split("[_-]", 3);
        language = parts.length > 0 ? parts[0].toLowerCase(Locale.US) : "";
        String c = parts.length > 1 ? parts[1] : "";
        // Only a three-letter part starting with a lowercase r loses that letter: "rUS" becomes
        // "US", while "US" stays as it is.
        if (c.length() == 3 && c.charAt(0) == 'r')
            c = c.substring(1);
        country = c.toUpperCase(Locale.US);
        variant = parts.length > 2 ? parts[2] : "";
    }

    public String getLanguage()
    {
        return language;
    }

    public String getCountry()
    {
        return country;
    }

    public String getVariant()
    {
        return variant;
    }

    /** Language and country: "en" or "en_US". */
    public String toCode()
    {
        return country.isEmpty() ? language : language + "_" + country;
    }

    /** Language, country and variant. */
    public String getFullCode()
    {
        // Built on toCode, so a variant with no country gives "en_x", not "en__x".
        return variant.isEmpty() ? toCode() : toCode() + "_" + variant;
    }

    @Override
    public String toString()
    {
        return getFullCode();
    }
}
