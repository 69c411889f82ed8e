/*
 * Creates the shared Translator by name through Instantiator on first use and keeps it until
 * LocalizedStrings.clearCache sets it to null.
 */
package com.drabedex.hiit.lib.strings;

import com.drabedex.localization.core.Instantiator;
import com.drabedex.localization.core.Translator;

public final class TranslatorHolder
{
	static Translator translator;

	static Translator getTranslator()
	{
		if (translator == null)
			translator = (Translator) Instantiator.newInstance("criurlaprieqiust");
		return translator;
	}

}
