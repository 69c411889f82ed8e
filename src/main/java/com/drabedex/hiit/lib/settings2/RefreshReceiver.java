/*
 * Forwards every broadcast it receives to its owning fragment's refreshViews, printing any
 * exception instead of letting it escape onReceive.
 */
package com.drabedex.hiit.lib.settings2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver
{
	final RefreshFragment	owner;

	RefreshReceiver(RefreshFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		try
		{
			owner.refreshViews();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
