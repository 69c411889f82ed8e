/*
 * Looks up string resources, runs them through a Translator created on first use, then turns the
 * escape sequences backslash-n, backslash-t and backslash-quote into a newline, a tab and a quote.
 * Single strings are cached by resource id in StringCache; arrays are not cached. applyLocale sets
 * the app locale as the default locale and on the resources. clearCache drops both the translator
 * and the cache, so the next lookup starts fresh.
 */
package com.drabedex.hiit.lib.strings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;

import com.drabedex.hiit.lib.prefs.AppLocale;
import com.drabedex.localization.core.Translator;

import java.util.Locale;

public final class LocalizedStrings
{
	public static void applyLocale(Context context)
	{
		Locale locale = AppLocale.getLocale(context);
		// Changing the locale does not touch cached strings, so clearCache must also be called for
		// new translations to appear.
		Locale.setDefault(locale);

		Configuration config = new Configuration();
		config.locale = locale;
		context.getResources().updateConfiguration(
		  config,
		  context.getResources().getDisplayMetrics()
		);
	}

	public static void clearCache()
	{
		TranslatorHolder.translator = null;
		if (StringCache.cache != null)
			StringCache.cache.clear();
		StringCache.cache = null;
	}

	private static String getCachedString(int id, Resources resources)
	{
		if (StringCache.cache == null)
			StringCache.cache = new SparseArray<String>();

		String ret;

		if (StringCache.cache.indexOfKey(id) >= 0)
			ret = StringCache.cache.get(id);
		else
		{
			String original = resources.getString(id);

			try
			{
				ret = TranslatorHolder.getTranslator().translate(original)
						.replace("\\n", "\n")
						.replace("\\t", "\t")
						.replace("\\'", "'");
				StringCache.cache.put(id, ret);
			}
			catch (Exception e)
			{
				// On any translation failure the raw resource text is cached, so that id is not
				// retried until clearCache runs.
				ret = original;
				StringCache.cache.put(id, ret);
			}
		}

		return ret;
	}

	/**
	 * Returns localized string for given resource id.
	 */
	public static String getString(int id, Context context)
	{
		return getCachedString(id, context.getResources());
	}

	/**
	 * Returns localized string array for given resource id.
	 */
	public static String[] getStringArray(int id, Context context)
	{
		String[] ret = context.getResources().getStringArray(id);

		Translator translator = TranslatorHolder.getTranslator();
		// If translating any element throws, the loop stops there: earlier elements stay
		// translated and the rest keep their raw text.
		try
		{
			for (int i = 0; i < ret.length; i++)
				ret[i] = translator.translate(ret[i])
						.replace("\\n", "\n")
						.replace("\\t", "\t")
						.replace("\\'", "'");
		}
		catch (Exception e)
		{
		}

		return ret;
	}

}
