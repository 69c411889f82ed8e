/*
 * Text neutral button: records BUTTON_NEUTRAL, which reports as a negative result, dismisses, then
 * delivers the result at once through onDismiss. dismissHandled drops the second call.
 */
package com.drabedex.view;

import android.content.DialogInterface;
import android.view.View;

final class NeutralClickListener implements View.OnClickListener {
	final DialogBuilder dialog;

    NeutralClickListener(final DialogBuilder dialog) {
		this.dialog = dialog;
	}

    @Override
    public final void onClick(final View v) {
		dialog.clickedButton = DialogInterface.BUTTON_NEUTRAL;
		try {
			dialog.dialog.dismiss();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		dialog.onDismiss(dialog.dialog);
	}
}
