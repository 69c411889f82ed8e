/*
 * Asks about a permission through the shared BaseDialogFragment layout, using the app's font
 * provider. newInstance stores the permission and the body text in the arguments; onCreate, after
 * the base class runs, reads the permission back into the public field and sets localized texts
 * for both buttons.
 */
package com.drabedex.hiit.lib.dialogs;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;

import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.theme.font.FontProvider;
import com.drabedex.utils.system.android.fragment.dialog.BaseDialogFragment;

public final class PermissionDialog extends BaseDialogFragment
{
	public String permission;
	
	public static PermissionDialog newInstance(String permission, String body)
	{
		PermissionDialog permissionDialog = new PermissionDialog();
		
		Bundle bundle = new Bundle(2);
		bundle.putString(keyPermission, permission);
		bundle.putString(MESSAGE_KEY, body);
		permissionDialog.setArguments(bundle);
		
		return permissionDialog;
	}

	@Override
	protected final FontProvider getFontProvider()
	{
		return ComponentProvider.getInstance(getActivity()).getFontProvider();
	}

	/**
	 * Argument key for the permission string; the body text goes under the base class's
	 * MESSAGE_KEY instead.
	 */
	public static String keyPermission	= "KEY_Permission";

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null)
			permission = getArguments().getString(keyPermission);
		

		this.positiveText = LocalizedStrings.getString(R.string.ysreeamefyIdqo_CqonyaAwyvdw, getActivity());
		this.negativeText = LocalizedStrings.getString(R.string.khnChwma, getActivity());
	}
}
