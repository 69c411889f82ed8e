/*
 * getDisplayName with no argument names the locale in the default locale's language at the moment
 * format is called.
 */
package com.drabedex.utils.system.android.locale;

import java.util.Locale;

/**
 * Names a locale for the user, in the user's language; a missing locale gives "".
 */
public final class LocaleFormatter
{
    private final Locale locale;

    public LocaleFormatter(Locale locale)
    {
        this.locale = locale;
    }

    public String format()
    {
        return locale == null ? "" : locale.getDisplayName();
    }
}
