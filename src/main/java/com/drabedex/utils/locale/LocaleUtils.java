package com.drabedex.utils.locale;

/**
 * Locale helpers; Language and Country carry the codes.
 */
public final class LocaleUtils
{
}
