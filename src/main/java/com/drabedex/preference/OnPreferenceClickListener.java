/*
 * PreferenceClickHandler calls this after the row's own onRowClick and ignores the returned
 * boolean.
 */
package com.drabedex.preference;

/**
 * Told when a preference row is tapped. The return value tells whether the click was handled.
 */
public interface OnPreferenceClickListener
{
	boolean onPreferenceClick(Preference preference);
}
