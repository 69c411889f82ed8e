/*
 * Handles the rate dialog's negative button: it dismisses the dialog and, only when the dialog was
 * not in rating mode, also finishes the activity hosting RateDialog.
 */
package com.drabedex.hiit.lib.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener
{
	final boolean		isRate;
	final AlertDialog	dialog;
	final RateDialog	owner;
	
	ExitClickListener(RateDialog owner, AlertDialog dialog, boolean isRate)
	{
		this.owner  = owner;
		this.dialog = dialog;
		this.isRate = isRate;
	}
	
	@Override
	public final void onClick(DialogInterface dlg, int sumthin)
	{
        dialog.dismiss();
        
        if (!isRate)
        	owner.getActivity().finish();			
	}
}
