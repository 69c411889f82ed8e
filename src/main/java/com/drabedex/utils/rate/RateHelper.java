/*
 * Immutable holder of one FontProvider; RateListener takes one in its constructor.
 */
package com.drabedex.utils.rate;

import com.drabedex.theme.font.FontProvider;

/**
 * Holds the font the rate dialog is drawn with.
 */
public final class RateHelper
{
	public final FontProvider fontProvider;

	public RateHelper(FontProvider fontProvider)
	{
		this.fontProvider = fontProvider;
	}
}
