/*
 * Tests AppLocale, which derives the app language from the default preferences and the JVM default
 * locale, and tests LocalizedStrings.applyLocale. Each test changes Locale.getDefault, and
 * tearDown restores the locale saved in setUp so that one test's locale does not leak into the
 * next.
 */
package com.drabedex.hiit.lib.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppLocaleTest
{
	private Context context;
	private SharedPreferences prefs;
	private Locale deviceLocale;

	@Before
	public void setUp()
	{
		context = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		deviceLocale = Locale.getDefault();
	}

	@After
	public void tearDown()
	{
		Locale.setDefault(deviceLocale);
	}

	@Test
	public void supportedDeviceLanguageIsTakenAndKept()
	{
		Locale.setDefault(new Locale("it", "IT"));
		assertEquals("it", AppLocale.getLanguagePref(context));
		Locale.setDefault(new Locale("fr", "FR"));
		// A later device locale of fr still yields it, so the first result persists across device
		// changes.
		assertEquals("it", AppLocale.getLanguagePref(context));
	}

	@Test
	public void englishDeviceFallsBackToTheCountrysLanguage()
	{
		Locale.setDefault(new Locale("en", "BR"));
		// With an English device, the country decides: BR gives pt.
		assertEquals("pt", AppLocale.getLanguagePref(context));
	}

	@Test
	public void unknownCountryStaysEnglish()
	{
		Locale.setDefault(new Locale("en", "AU"));
		// An English device whose country yields no other language stays en.
		assertEquals("en", AppLocale.getLanguagePref(context));
	}

	@Test
	public void languageChosenInTheSettingsListIsApplied()
	{
		// The language list and the language screen store their choice under languageKey.
		prefs.edit().putString(PrefKeys.PhoneSettingsKeys.languageKey, "zh-rCN").commit();
		Locale.setDefault(new Locale("en", "US"));

		Locale locale = AppLocale.getLocale(context);
		// The stored code zh-rCN becomes language zh with country CN, and the device's US is
		// ignored.
		assertEquals(new Locale("zh", "CN", ""), locale);

		LocalizedStrings.applyLocale(context);
		// applyLocale sets both the JVM default and the resources configuration to that locale.
		assertEquals(locale, Locale.getDefault());
		assertEquals(locale, context.getResources().getConfiguration().locale);
	}

	@Test
	public void plainCodeKeepsTheDeviceCountry()
	{
		prefs.edit().putString(PrefKeys.PhoneSettingsKeys.languageKey, "de").commit();
		Locale.setDefault(new Locale("en", "AT"));
		// A bare language code takes its country from the device locale: de with AT gives de_AT.
		assertEquals(new Locale("de", "AT"), AppLocale.getLocale(context));
	}
}
