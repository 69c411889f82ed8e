/*
 * Styled positive button: records BUTTON_POSITIVE so onDismiss reports true, dismisses, then calls
 * onDismiss directly. dismissHandled skips the later dismiss callback.
 */
package com.drabedex.view;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener 
{
	final DialogBuilder dialog;

	PositiveClickListener(final DialogBuilder dialog) 
	{ this.dialog = dialog; }

	@Override public final void onClick(final View v) 
	{
		dialog.clickedButton = DialogInterface.BUTTON_POSITIVE;
		try 
		{dialog.dialog.dismiss();} 
		catch (Exception e) {
			e.printStackTrace();
		}
		dialog.onDismiss(dialog.dialog);
	}
}
