/*
 * Attached to a preference row. Because onRowClick runs before the listener, the listener sees the
 * already updated state, such as a flipped TogglePreference, and its returned boolean is ignored.
 */
package com.drabedex.preference;

import android.view.View;

/**
 * Row tap: the preference does its own job first (a dialog opens, a toggle flips), then the click
 * listener is told.
 */
final class PreferenceClickHandler implements View.OnClickListener
{
	final Preference preference;

	PreferenceClickHandler(Preference preference)
	{
		this.preference = preference;
	}

	@Override
	public final void onClick(View v)
	{
		preference.onRowClick();
		if(preference.onPreferenceClickListener != null)
			preference.onPreferenceClickListener.onPreferenceClick(preference);
	}
}
