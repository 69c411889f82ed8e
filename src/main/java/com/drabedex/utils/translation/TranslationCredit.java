/*
 * Immutable pair of texts; BaseTranslateFragment shows only the language when translator is empty.
 */
package com.drabedex.utils.translation;

/**
 * A language and who translated the app into it.
 */
public final class TranslationCredit
{
	public final String language;
	public final String translator;

	public TranslationCredit(String language, String translator)
	{
		this.language = language;
		this.translator = translator;
	}
}
