/*
 * Bridges a DialogBuilder result to the host listener and passes the fragment itself, so the host
 * can tell dialogs apart by tag.
 */
package com.drabedex.utils.system.android.fragment.dialog;

import com.drabedex.view.ResultCallback;

final class DialogClickListener implements ResultCallback
{
	final BaseDialogFragment fragment;

	DialogClickListener(final BaseDialogFragment fragment)
	{ this.fragment = fragment; }

	@Override public final void onResult(final boolean isPositive)
	{
		fragment.resultListener.onDialogResult(isPositive, fragment);
	}
}
