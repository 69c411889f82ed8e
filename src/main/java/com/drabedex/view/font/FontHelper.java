package com.drabedex.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.drabedex.theme.font.FontProvider;

/**
 * Sets the typeface of the font provider given last on text views.
 */
public final class FontHelper
{
	private static FontProvider fontProvider;

	public FontHelper(FontProvider fontProvider)
	{
		FontHelper.fontProvider = fontProvider;
	}

	/**
	 * Without a provider or typeface the view keeps its own.
	 */
	public static void applyFont(TextView view, boolean bold, Context context)
	{
		if(fontProvider != null)
			applyFont(view, fontProvider.getTypeface(), bold);
	}

	public static void applyFont(TextView view, Typeface typeface)
	{
		applyFont(view, typeface, false);
	}

	private static void applyFont(TextView view, Typeface typeface, boolean bold)
	{
		if(typeface != null)
			view.setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
	}
}
