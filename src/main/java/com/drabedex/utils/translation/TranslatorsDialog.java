/*
 * Builds an information dialog whose body is a list of translation credits. onCreateDialog asks
 * the subclass for its theme and its credits, and hands the theme's font provider to a
 * DialogBuilder. It copies title and message from the fragment arguments, then sets a ListView
 * with one row per credit as the builder's custom view before creating the dialog.
 */
package com.drabedex.utils.translation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drabedex.theme.AppTheme;
import com.drabedex.view.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the translators under a title and a message taken from the arguments. It only informs, so
 * it has one button and reports no result.
 */
public abstract class TranslatorsDialog extends DialogFragment
{
	/**
	 * Keys a caller must use in the fragment's Bundle; when the fragment has no arguments, neither
	 * title nor message is set.
	 */
	public static final String TITLE_KEY = "KEY_Title";
	public static final String MESSAGE_KEY = "KEY_Message";

	protected abstract AppTheme getAppTheme();

	protected abstract List<TranslationCredit> getTranslators();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AppTheme theme = getAppTheme();
		// A missing theme gives the builder a null provider instead of failing here.
		DialogBuilder builder = new DialogBuilder(theme != null ? theme.getFontProvider() : null, getActivity());
		if(getArguments() != null)
		{
			builder.setTitle(getArguments().getString(TITLE_KEY));
			builder.message = getArguments().getString(MESSAGE_KEY);
		}
		builder.showNegativeButton = false;

		// Languages without a credited name are listed alone.
		List<String> rows = new ArrayList<String>();
		for(TranslationCredit credit : getTranslators())
			rows.add(TextUtils.isEmpty(credit.translator) ? credit.language : credit.language + ": " + credit.translator);
		ListView list = new ListView(getActivity());
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
		builder.customView = list;
		return builder.create(null);
	}
}
