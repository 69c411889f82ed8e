/*
 * Styled negative button: records BUTTON_NEGATIVE, dismisses the dialog, then calls onDismiss
 * directly so the result is delivered at once. Dismissal errors are printed and ignored.
 */
package com.drabedex.view;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	final DialogBuilder dialog;

    NegativeClickListener(final DialogBuilder dialog) {
		this.dialog = dialog;
	}

    @Override
    public final void onClick(final View v) {
		dialog.clickedButton = DialogInterface.BUTTON_NEGATIVE;
		try {
            dialog.dialog.dismiss();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		dialog.onDismiss(dialog.dialog);
	}
}
