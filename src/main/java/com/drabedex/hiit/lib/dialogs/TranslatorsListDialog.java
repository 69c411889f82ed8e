/*
 * Feeds TranslatorsDialog a title and a message through fragment arguments, a theme from
 * ComponentProvider and the translator credits from LanguageList.
 */
package com.drabedex.hiit.lib.dialogs;

import android.os.Bundle;

import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.strings.LanguageList;
import com.drabedex.theme.AppTheme;
import com.drabedex.utils.translation.TranslationCredit;
import com.drabedex.utils.translation.TranslatorsDialog;

import java.util.List;

/**
 * Dialog that lists translators, themed by ComponentProvider, which serves as the AppTheme.
 */
public final class TranslatorsListDialog extends TranslatorsDialog
{
	/**
	 * The strings travel in the arguments Bundle, so they are restored when the system recreates
	 * the fragment, which constructor parameters would not be.
	 */
	public static final TranslatorsListDialog newInstance(String title, String message)
	{
		TranslatorsListDialog translatorsListDialog = new TranslatorsListDialog();
		
		// The capacity of 2 matches the two strings stored.
		Bundle bundle = new Bundle(2);
		bundle.putString(TITLE_KEY, title);
		bundle.putString(MESSAGE_KEY, message);
		translatorsListDialog.setArguments(bundle);
		
		return translatorsListDialog;
	}

	@Override
	protected final AppTheme getAppTheme()
	{
		// The theme depends on getActivity, so it is available only while the dialog is attached.
		return ComponentProvider.getInstance(getActivity());
	}
	
	@Override
	protected final List<TranslationCredit> getTranslators()
	{
		// Builds a new LanguageList on every call.
		return new LanguageList().getTranslators();
	}
}
