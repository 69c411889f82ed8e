/*
 * Works out the app's UI language once, stores it, and then builds a Locale from it.
 * getLanguagePref keeps the device language if it appears in the supported_languages array.
 * Otherwise it maps the device country to a language through getCountryCodes and falls back to
 * "en". It commits the choice under languageKey, so later calls only read it. getLocale pairs that
 * stored code with either a region embedded in the code or the device's own country and variant.
 */
package com.drabedex.hiit.lib.prefs;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.utils.locale.Country;
import com.drabedex.utils.locale.Language;

import java.util.Locale;

public final class AppLocale
{
	/**
	 * Detection below runs only while languageKey is absent, so once a value is saved, later
	 * changes to the device locale have no effect on the result.
	 */
	public static String getLanguagePref(Context context)
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		if (!pref.contains(PrefKeys.PhoneSettingsKeys.languageKey))
		{
			String lang         = Locale.getDefault().getLanguage();
			// English is never taken as found here, so it always goes through the country lookup
			boolean foundLocale = false;
			if (!"en".equalsIgnoreCase(lang))
			{
				String[] langPack = LocalizedStrings.getStringArray(R.array.supported_languages, context);
				for (String t : langPack)
				{
					// This match is exact and case-sensitive against Locale.getLanguage(), which
					// returns lowercase codes, so device "fr" matches an array entry "fr" but not
					// "FR".
					if (t.equals(lang))
					{
						foundLocale = true;
						break;
					}
				}
			}

			if (!foundLocale)
			{
				lang = "en";
				String country = Locale.getDefault().getCountry();
				// Only these eleven languages are tried, in this order. The first whose country
				// list contains the device country wins, and its code replaces "en".
				Language[] langs = new Language[] {
						Language.CZECH,
						Language.SPANISH,
						Language.FRENCH,
						Language.HUNGARIAN,
						Language.ITALIAN,
						Language.DUTCH,
						Language.POLISH,
						Language.PORTUGUESE,
						Language.RUSSIAN,
						Language.TURKISH,
						Language.CHINESE
				};

				// A locale with no region skips the search and leaves "en".
				if (!TextUtils.isEmpty(country))
				{
					search:
					for (Language uiLang : langs)
					{
						String[] countries = getCountryCodes(uiLang);
						for (String c : countries)
						{
							// Unlike the language match above, this comparison ignores case.
							if (country.equalsIgnoreCase(c))
							{
								lang = uiLang.code;
								break search;
							}
						}
					}
				}
			}
			// commit() writes synchronously, so the read below sees the value, and detection is
			// never repeated.
			pref.edit().putString(PrefKeys.PhoneSettingsKeys.languageKey, lang).commit();
		}
		// The "en" default applies only if the key is still missing after the block above.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PrefKeys.PhoneSettingsKeys.languageKey, "en");
	}

	/**
	 * Returns the country codes in which the given language is spoken.
	 */
	private static String[] getCountryCodes(Language language)
	{
		// Languages are compared by identity. Any language not listed falls through to the empty
		// array, so the country loop in getLanguagePref finds no match for it.
		if (language == Language.POLISH)
		{
			return new String[] {"PL"};
		}
		else if (language == Language.BULGARIAN)
		{
			return new String[] {Country.BULGARIA.code};
		}
		else if (language == Language.CHINESE)
		{
			return new String[] {Country.CHINA.code, Country.TAIWAN.code, Country.HONG_KONG.code};
		}
		else if (language == Language.CROATIAN)
		{
			return new String[] {Country.CROATIA.code};
		}
		else if (language == Language.CZECH)
		{
			return new String[] {Country.CZECH_REPUBLIC.code};
		}
		else if (language == Language.DANISH)
		{
			return new String[] {Country.DENMARK.code};
		}
		else if (language == Language.DUTCH)
		{
			return new String[] {Country.NETHERLANS.code, Country.BELGIUM.code};
		}
		else if (language == Language.FRENCH)
		{
			return new String[] {Country.FRANCE.code};
		}
		else if (language == Language.GERMAN)
		{
			return new String[] {Country.GERMANY.code, Country.AUSTRIA.code, Country.SWITZERLAND.code,
					Country.LIECHTENSTEIN.code};
		}
		else if (language == Language.GREEK)
		{
			return new String[] {Country.GREECE.code, Country.CYPRUS.code};
		}
		else if (language == Language.HEBREW_1 || language == Language.HEBREW_2)
		{
			return new String[] {Country.ISRAEL.code};
		}
		else if (language == Language.HUNGARIAN)
		{
			return new String[] {Country.HUNGARY.code};
		}
		else if (language == Language.ITALIAN)
		{
			return new String[] {Country.ITALY.code, Country.SAN_MARINO.code, Country.VATICAN_CITY.code};
		}
		else if (language == Language.KOREAN)
		{
			return new String[] {Country.KOREA_SOUTH.code, Country.KOREA_NORTH.code};
		}
		else if (language == Language.LITHUANIAN)
		{
			return new String[] {Country.LITHUANIA.code};
		}
		else if (language == Language.PORTUGUESE)
		{
			return new String[] {Country.PORTUGAL.code, Country.BRAZIL.code, Country.ANGOLA.code,
					Country.CAPE_VERDE.code, Country.EAST_TIMOR.code, Country.GUINEA_BISSAU.code,
					Country.MOZAMBIQUE.code, Country.SAO_TOME_AND_PRINCIPE.code};
		}
		else if (language == Language.RUSSIAN)
		{
			return new String[] {Country.RUSSIA.code};
		}
		else if (language == Language.SERBIAN)
		{
			return new String[] {Country.SERBIA.code};
		}
		else if (language == Language.SLOVAK)
		{
			return new String[] {Country.SLOVAKIA.code};
		}
		else if (language == Language.SPANISH)
		{
			return new String[] {Country.SPAIN.code, Country.ARGENTINA.code, Country.BOLIVIA.code,
					Country.COLOMBIA.code, Country.COSTA_RICA.code, Country.CUBA.code, Country.CHILE.code,
					Country.DOMINICA_REPUBLIC.code, Country.ECUADOR.code, Country.EL_SALVADOR.code,
					Country.EQUATORIAL_GUINEA.code, Country.GUATEMALA.code, Country.HONDURAS.code,
					Country.MEXICO.code, Country.NICARAGUA.code, Country.PANAMA.code, Country.PARAGUAY.code,
					Country.PERU.code, Country.URUGUAY.code, Country.VENEZUELA.code};
		}
		else if (language == Language.TURKISH)
		{
			return new String[] {Country.TURKEY.code};
		}
		else if (language == Language.UKRAINIAN)
		{
			return new String[] {Country.UKRAINE.code};
		}
		return new String[0];
	}

	/**
	 * Builds the Locale from the stored language. The device country and variant are kept unless
	 * the stored code carries its own region.
	 */
	public static Locale getLocale(Context context)
	{
		Locale locale       = Locale.getDefault();
		String localCountry = locale.getCountry();
		String localVariant = locale.getVariant();
		String localeLang   = getLanguagePref(context);
		String localeCountry;
		String localeVariant;

		// A code with a dash is read by fixed positions: characters 0-1 are the language and 4-5
		// the country. So "pt-rBR" yields language "pt", country "BR" and no variant. Such a value
		// needs at least six characters.
		if (localeLang.contains("-"))
		{
			localeCountry = localeLang.substring(4, 6);
			localeVariant = "";
			localeLang    = localeLang.substring(0, 2);
		}
		else
		{
			localeCountry = localCountry;
			localeVariant = localVariant;
		}
		return new Locale(localeLang, localeCountry, localeVariant);
	}
}
