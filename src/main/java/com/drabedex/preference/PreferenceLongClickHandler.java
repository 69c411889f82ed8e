/*
 * Answers every long press on a preference row with false and takes no other action.
 */
package com.drabedex.preference;

import android.view.View;

/**
 * Row long tap: not consumed, so it does not hide the normal click.
 */
final class PreferenceLongClickHandler implements View.OnLongClickListener
{
	final Preference preference;

	PreferenceLongClickHandler(Preference preference)
	{
		this.preference = preference;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		return false;
	}
}
