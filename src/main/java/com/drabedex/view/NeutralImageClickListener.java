/*
 * Image neutral button: follows the same steps as the text neutral button. It records
 * BUTTON_NEUTRAL, dismisses with errors printed, then calls onDismiss directly.
 */
package com.drabedex.view;

import android.content.DialogInterface;
import android.view.View;

final class NeutralImageClickListener implements View.OnClickListener 
{
	final DialogBuilder dialog;

    NeutralImageClickListener(final DialogBuilder dialog) 
	{ this.dialog = dialog; }

    @Override
    public final void onClick(final View v) 
	{
		dialog.clickedButton = DialogInterface.BUTTON_NEUTRAL;
		try {dialog.dialog.dismiss();} 
		catch (Exception e) {e.printStackTrace();}
		dialog.onDismiss(dialog.dialog);
	}
}
