/*
 * Opens the owning TimePreferenceV2's time picker when its row is clicked, and returns true to
 * mark the click as handled.
 */
package com.drabedex.preference;

final class TimePreferenceClickListener implements OnPreferenceClickListener
{
	final TimePreferenceV2 timePreference;
	
	TimePreferenceClickListener(TimePreferenceV2 timePreference)
	{
		this.timePreference = timePreference;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		timePreference.showTimePicker();
		return true;
	}
}
