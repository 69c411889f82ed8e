/*
 * Holds only the shared log tag, and the private constructor blocks instances.
 */
package com.drabedex.preference;

/**
 * Log tag of the preference rows.
 */
public final class PreferenceTags
{
	public static final String TAG = "Preference";

	private PreferenceTags() {}
}
