/*
 * Supplies credits in the same form TranslatorsDialog.getTranslators returns them, one
 * TranslationCredit each.
 */
package com.drabedex.utils.translation.api;

import com.drabedex.utils.translation.TranslationCredit;

import java.util.List;

/**
 * Gives the translation credits, one per language.
 */
public interface TranslationCreditsProvider
{
	List<TranslationCredit> getTranslators();
}
