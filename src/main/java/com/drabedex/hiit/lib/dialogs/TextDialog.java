/*
 * Shows a title and message through BaseDialogFragment: newInstance stores both under the base
 * class's argument keys, and getFontProvider supplies the app-wide fonts from ComponentProvider.
 */
package com.drabedex.hiit.lib.dialogs;

import android.os.Bundle;

import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.theme.font.FontProvider;
import com.drabedex.utils.system.android.fragment.dialog.BaseDialogFragment;

public final class TextDialog extends BaseDialogFragment
{
	public static TextDialog newInstance(String title, String message)
	{
		TextDialog dialog = new TextDialog();
		
		Bundle bundle = new Bundle(2);
		bundle.putString(TITLE_KEY, title);
		bundle.putString(MESSAGE_KEY, message);
		dialog.setArguments(bundle);
		
		return dialog;
	}

	@Override
	protected final FontProvider getFontProvider()
	{
		return ComponentProvider.getInstance(getActivity()).getFontProvider();
	}
}
