/*
 * Ties language names to lowercase two-letter codes for comparison with a locale's language.
 */
package com.drabedex.utils.locale;

/**
 * Languages by their ISO 639-1 code, as Locale.getLanguage() gives them.
 */
public enum Language
{
	BULGARIAN("bg"),
	CHINESE("zh"),
	CROATIAN("hr"),
	CZECH("cs"),
	DANISH("da"),
	DUTCH("nl"),
	FRENCH("fr"),
	GERMAN("de"),
	GREEK("el"),
	/**
	 * Hebrew has two constants, so either reported code, he or iw, finds a match.
	 */
	HEBREW_1("he"),
	HEBREW_2("iw"),
	HUNGARIAN("hu"),
	ITALIAN("it"),
	KOREAN("ko"),
	LITHUANIAN("lt"),
	POLISH("pl"),
	PORTUGUESE("pt"),
	RUSSIAN("ru"),
	SERBIAN("sr"),
	SLOVAK("sk"),
	SPANISH("es"),
	TURKISH("tr"),
	UKRAINIAN("uk");

	public final String code;

	Language(String code)
	{
		this.code = code;
	}
}
