/*
 * Shows a simple message dialog built by DialogBuilder with the app's fonts and a single button.
 * The factories store the message, and optionally a title, in the fragment arguments; onCreate and
 * onCreateDialog read them back into fields, and onCreateDialog builds the dialog from those
 * fields.
 */
package com.drabedex.hiit.lib.dialogs;

import com.drabedex.hiit.lib.R;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.view.DialogBuilder;

public final class MessageDialog extends DialogFragment
{
	private static String		titleKey	= "KEY_Title";
	private static String		messageKey	= "KEY_Message";

	private DialogBuilder		dialog;
	String						title;
	String						message;

	/**
	 * Stores only the message, so title reads back as null and the dialog is shown without a
	 * title.
	 */
	public static final MessageDialog newMessage(String message)
	{
		MessageDialog messageDialog = new MessageDialog();

		Bundle bundle = new Bundle(1);
		bundle.putString(messageKey, message);
		messageDialog.setArguments(bundle);

		return messageDialog;
	}

	public static final MessageDialog newTitledMessage(String title, String message)
	{
		MessageDialog messageDialog = new MessageDialog();

		Bundle bundle = new Bundle(2);
		bundle.putString(titleKey, title);
		bundle.putString(messageKey, message);
		messageDialog.setArguments(bundle);

		return messageDialog;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		if (getArguments() != null)
		{
			title = getArguments().getString(titleKey);
			message = getArguments().getString(messageKey);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		if (getArguments() != null)
		{
			title = getArguments().getString(titleKey);
			message = getArguments().getString(messageKey);

		}

		ComponentProvider  appProvider = ComponentProvider.getInstance(getActivity());
		dialog = new DialogBuilder(appProvider.getFontProvider(), getActivity());
		dialog.showPositiveButton = false;
		dialog.showNegativeButton = true;
		// The single button uses the negative slot with localized text, since the positive one is
		// hidden above.
		dialog.negativeText = LocalizedStrings.getString(R.string.khnChwma, getActivity());

		// TextUtils.isEmpty covers both null and an empty string, so either leaves the dialog
		// untitled.
		if (!TextUtils.isEmpty(title))
			dialog.setTitle(title);

		dialog.message = message;

		return dialog.create(null);
	}
}
