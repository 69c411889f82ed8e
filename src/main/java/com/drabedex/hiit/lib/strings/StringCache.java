/*
 * Holds the per-id string cache, which LocalizedStrings creates on first lookup and clearCache
 * resets to null.
 */
package com.drabedex.hiit.lib.strings;

import android.util.SparseArray;

public final class StringCache
{
	static SparseArray<String> cache = null;
}
