/*
 * Builds a non-cancelable alert whose title, message and button labels depend on the static
 * RatingFlags values present when onCreateDialog runs. The isRate value computed from those flags
 * is also handed to both button listeners, so labels and behaviour agree: RateClickListener
 * handles the positive button and ExitClickListener the negative one. buildText joins nine
 * localized pieces for RatingChecker.
 */
package com.drabedex.hiit.lib.dialogs;

import com.drabedex.hiit.lib.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.status.RatingFlags;

public final class RateDialog extends DialogFragment
{
	public static RateDialog newInstance()
	{
		RateDialog rateDialog = new RateDialog();
		
		return rateDialog;
	}
	
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder;
        AlertDialog         dialog;
        String              titleString;

        // Rating mode applies when the flags are valid with a reason, or whenever an error is set;
        // for example valid=false, hasReason=true, error=false gives false, so the negative button
        // will finish the activity.
        boolean isRate = (RatingFlags.valid && RatingFlags.hasReason) ||  RatingFlags.error;

        builder = new AlertDialog.Builder(getActivity());
        dialog  = builder.create();
        dialog.setCancelable(false);
       
        // The error title is checked first because an error also makes isRate true.
        if (RatingFlags.error)
        	titleString = LocalizedStrings.getString(R.string.dblaymhovo_ttaefp_tapty_ratEcrhi, getActivity());
        else if (isRate)
        	titleString = LocalizedStrings.getString(R.string.dblaymhovo_ttaefp_tapty_mpvyqivrcwofFichvo, getActivity());
        else
        	titleString = LocalizedStrings.getString(R.string.dblaymhovo_ttaefp_tapty, getActivity());

        dialog.setTitle(titleString);

        // A zero messageId leaves the dialog without any message.
        if (RatingFlags.messageId != 0)
        {
        	if (RatingFlags.error && RatingFlags.errorCode != 0)
        	{
        		int verCode = 0;
        	
        		try
        		{
        			// If the package lookup throws, verCode stays 0 and only errorCode is shown.
        			verCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        		}
        		catch(Exception ignored) { }
        		
    			// For example versionCode 12 and errorCode 3 append " 15" to the message.
    			int start = verCode + RatingFlags.errorCode;
    			
            	dialog.setMessage(LocalizedStrings.getString(RatingFlags.messageId, getActivity()) + " " + start);
        	}
        	else
        		dialog.setMessage(LocalizedStrings.getString(RatingFlags.messageId, getActivity()));
        }

        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
						 isRate
						 ? LocalizedStrings.getString(R.string.astju_vqkesd, getActivity())
						 : LocalizedStrings.getString(R.string.kiy_xcnpfy, getActivity()),
						 new RateClickListener(this, dialog, isRate));

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
        				 isRate
		        		 ? LocalizedStrings.getString(R.string.uotwn_vqkesd, getActivity())
		        		 : LocalizedStrings.getString(R.string.ziil_jopkzr, getActivity()),
		        		 new ExitClickListener(this, dialog, isRate));

        dialog.show();

        return dialog;
    }

	/**
	 * Concatenates the nine strings in order with no separators; the result is the first argument
	 * RateClickListener passes to RatingChecker.check.
	 */
	public static String buildText(Context context)
	{
		StringBuilder sb = new StringBuilder();

		sb.append(LocalizedStrings.getString(R.string.LwcwjayKvj1, context));
		sb.append(LocalizedStrings.getString(R.string.LwcwjayKvj2, context));
		sb.append(LocalizedStrings.getString(R.string.LwcwjayKvj3, context));
		sb.append(LocalizedStrings.getString(R.string.LwcwjayKvj4, context));
		sb.append(LocalizedStrings.getString(R.string.LwcwjayKvj5, context));
		sb.append(LocalizedStrings.getString(R.string.LwcwjayKvj6, context));
		sb.append(LocalizedStrings.getString(R.string.LwcwjayKvj7, context));
		sb.append(LocalizedStrings.getString(R.string.LwcwjayKvj8, context));
		sb.append(LocalizedStrings.getString(R.string.LwcwjayKvj9, context));

		return sb.toString();
	}
}
