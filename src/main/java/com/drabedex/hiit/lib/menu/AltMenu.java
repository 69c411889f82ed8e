/*
 * Abstract MenuBase subtype that adds no behavior; its constructor only forwards the host pair and
 * activity to MenuBase.
 */
package com.drabedex.hiit.lib.menu;

import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.navigation.FragmentClassPair;

public abstract class AltMenu extends MenuBase
{
	public AltMenu(FragmentClassPair fragmentClassPair, FragmentActivity activity)
	{
		super(fragmentClassPair, activity);
	}
}
