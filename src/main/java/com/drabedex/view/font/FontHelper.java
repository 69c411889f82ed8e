/*
 * Sets one shared typeface on views. Constructing a FontHelper stores its provider in a static
 * field, and the static applyFont reads that field. A FontHelper must therefore be created before
 * applyFont has any effect, and the most recent one wins for every caller.
 */
package com.drabedex.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.theme.font.FontProvider;

/**
 * Sets the typeface of the font provider given last on a text view, or on every text view inside
 * a view group.
 */
public final class FontHelper
{
	/**
	 * Static, so each new instance overwrites the provider that all callers of applyFont see.
	 */
	private static FontProvider fontProvider;

	public FontHelper(FontProvider fontProvider)
	{
		FontHelper.fontProvider = fontProvider;
	}

	/**
	 * Without a provider or typeface the views keep their own.
	 */
	public static void applyFont(View view, boolean bold, Context context)
	{
		Typeface typeface = fontProvider != null ? fontProvider.getTypeface() : null;
		if(typeface == null)
			return;
		// Recursing through groups reaches text views nested at any depth; views that are neither
		// text views nor groups are passed over. The bold choice applies to every text view
		// reached.
		if(view instanceof TextView)
			((TextView) view).setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
		else if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				applyFont(((ViewGroup) view).getChildAt(i), bold, context);
	}
}
