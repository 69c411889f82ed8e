/*
 * Every call returns the constant false, whatever context is given.
 */
package com.drabedex.utils.system.android.version;

import android.content.Context;

/**
 * Tells whether the app runs as the full version. This build is not the full version.
 */
public final class VersionChecker
{
	public static boolean isFullVersion(Context context)
	{
		return false;
	}
}
