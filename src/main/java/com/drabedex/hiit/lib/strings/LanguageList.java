/*
 * Supplies a fixed, ordered list of translation credits, each pairing a language name with a
 * credited translator. A new list is built on every call, so a caller can change it without
 * affecting later calls.
 */
package com.drabedex.hiit.lib.strings;

import com.drabedex.utils.translation.TranslationCredit;
import com.drabedex.utils.translation.api.TranslationCreditsProvider;

import java.util.ArrayList;
import java.util.List;

public final class LanguageList implements TranslationCreditsProvider
{
	@Override
	public final List<TranslationCredit> getTranslators()
	{
		List<TranslationCredit> list = new ArrayList<TranslationCredit>();

		list.add(new TranslationCredit("English", "Sample Studio"));
		list.add(new TranslationCredit("Czech", "Helper42"));
		list.add(new TranslationCredit("Deutsch", "Max Beispiel"));
		list.add(new TranslationCredit("Spanish", "Juan Ejemplo"));
		// An empty name means no translator is listed for this language; the entry still appears
		// in the list.
		list.add(new TranslationCredit("French", ""));
		list.add(new TranslationCredit("Hungarian", "Minta Janos"));
		list.add(new TranslationCredit("Italian", "Traduttore88"));
		list.add(new TranslationCredit("Korean", ""));
		list.add(new TranslationCredit("Dutch", "Vertaler77"));
		list.add(new TranslationCredit("Polish", "Sample Studio"));
		list.add(new TranslationCredit("Portuguese (Brazil)", "Fulano de Tal"));
		list.add(new TranslationCredit("Portuguese (Portugal)", ""));
		list.add(new TranslationCredit("Russian", "Иван Примеров"));
		list.add(new TranslationCredit("Turkish", "Ornek Kisi"));
		list.add(new TranslationCredit("Chinese Simplified", "Zhang San"));
		list.add(new TranslationCredit("Chinese Traditional", ""));

		return list;
	}
}
