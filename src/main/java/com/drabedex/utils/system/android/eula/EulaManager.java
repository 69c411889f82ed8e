/*
 * Stores EULA acceptance as a boolean under eula.accepted in the private "eula" preferences;
 * subclasses decide how the dialog is shown. EulaClickListener writes the flag through getPrefs
 * and getAcceptedKey.
 */
package com.drabedex.utils.system.android.eula;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

public abstract class EulaManager {
	private String acceptedKey;
	private String prefsName;
		
	public EulaManager()
	{
		acceptedKey = "eula.accepted";
		prefsName = "eula";
	}
	
	/**
	 * Returns false when nothing has been stored yet.
	 */
	public final boolean isAccepted(final Activity act) 
	{ return getPrefs(act).getBoolean(getAcceptedKey(), false); }
	
	protected String getAcceptedKey()
	{ return acceptedKey; }
	
	final SharedPreferences getPrefs(final Activity act)
    { return act.getSharedPreferences(prefsName, Context.MODE_PRIVATE); }

    public abstract void showDialog(final FragmentActivity activity);
}
