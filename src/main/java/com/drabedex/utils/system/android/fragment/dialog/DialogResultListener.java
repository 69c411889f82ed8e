/*
 * Receives whether a dialog ended positively, together with the dialog fragment for its tag.
 */
package com.drabedex.utils.system.android.fragment.dialog;

import android.support.v4.app.DialogFragment;

public interface DialogResultListener
{
	void onDialogResult(boolean isPositive, DialogFragment dialog);
}
