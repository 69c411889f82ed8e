/*
 * Handles the rate dialog's positive button after dismissing it. In rating mode it passes the text
 * from RateDialog.buildText, a localized string and a new CheckCallback to RatingChecker.check;
 * otherwise it opens a decoded address, with the app's package name appended, in a view intent
 * started from the owning fragment.
 */
package com.drabedex.hiit.lib.dialogs;

import com.drabedex.hiit.lib.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabedex.hiit.lib.fragments.check.CheckCallback;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.rating.RatingChecker;
import com.drabedex.utils.text.cipher.StringDecoder;

final class RateClickListener implements DialogInterface.OnClickListener
{
	final boolean		isRate;
	final AlertDialog	dialog;
	final RateDialog	owner;
	
	RateClickListener(RateDialog owner, AlertDialog dialog, boolean isRate)
	{
		this.owner  = owner;
		this.dialog = dialog;
		this.isRate = isRate;
	}
	
	@Override
	public final void onClick(DialogInterface dlg, int sumthin)
	{
		dialog.dismiss();
		
		if (isRate)
		{
			Activity activity = owner.getActivity();

			new RatingChecker();
			// The checker gets the application context rather than the activity.
			RatingChecker.check(RateDialog.buildText(owner.getActivity()), LocalizedStrings.getString(R.string.LwcwjayDzcPqeh, owner.getActivity()), new CheckCallback(), activity.getApplicationContext());
		}
		else
		{
			StringDecoder decoder = new StringDecoder("http://www.vendor-site.example");
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(decoder.decode("omme://iwnkgt.nnarqwp.vhb/depwelu?gq=") + owner.getActivity().getPackageName()));
			owner.startActivity(i);
		}
	}
}
