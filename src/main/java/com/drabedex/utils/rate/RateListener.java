/*
 * Handles the rate dialog's result. A positive answer sets a preference flag, then opens the store
 * page for the given package through a market URI; any other answer returns without changes.
 */
package com.drabedex.utils.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.drabedex.view.ResultCallback;

/**
 * Rate opens the app's store page and the rate dialog is not offered again; the other buttons
 * leave it to be offered on a later launch.
 */
public final class RateListener implements ResultCallback
{
	private final AppCompatActivity activity;
	private final String packageName;

	public RateListener(RateHelper helper, AppCompatActivity activity, String packageName)
	{
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public void onResult(boolean isPositive)
	{
		if(!isPositive)
			return;
		// "abcde" is the flag BaseActivity reads before offering the dialog.
		activity.getSharedPreferences("abcd", Context.MODE_PRIVATE).edit().putBoolean("abcde", true).commit();
		// The flag is committed synchronously just above, so it is stored before the store page
		// opens.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
