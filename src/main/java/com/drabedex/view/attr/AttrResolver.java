/*
 * Static helper that looks a theme attribute up in the context's theme, following references, and
 * falls back to a value the caller supplies.
 */
package com.drabedex.view.attr;

import android.content.Context;
import android.util.TypedValue;

/**
 * Resolves theme attributes.
 */
public final class AttrResolver
{
	private AttrResolver() {}

	/**
	 * Returns the resource id the theme attribute points to, or defaultValue when it does not
	 * resolve to a resource.
	 */
	public static int resolveResourceId(Context context, int attr, int defaultValue)
	{
		TypedValue value = new TypedValue();
		// The true flag follows attribute references to the final value; a zero resourceId means
		// the attribute holds a plain value, so the default is returned.
		if(context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0)
			return value.resourceId;
		return defaultValue;
	}
}
