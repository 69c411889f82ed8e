/*
 * Inflates the material dialog layout from the dialog's context and keeps the view. applyFont can
 * then set one typeface on the title, the message and the three buttons. Calling applyFont before
 * createView does nothing.
 */
package com.drabedex.view.layout;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabedex.res.R;
import com.drabedex.theme.font.FontProvider;

/**
 * Inflates the material dialog layout whose views DialogBuilder looks up.
 */
public final class MaterialDialogLayout implements DialogLayout
{
	private final Dialog dialog;
	private View view;

	public MaterialDialogLayout(Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final View createView()
	{
		// Inflated without a parent, so the caller must attach it; each call replaces the kept
		// view.
		view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.drabedex_dialog_material, null);
		return view;
	}

	/**
	 * A null typeface leaves the texts as they are.
	 */
	@Override
	public final void applyFont(FontProvider fontProvider)
	{
		// fontProvider is dereferenced before any check, so it must not be null.
		Typeface typeface = fontProvider.getTypeface();
		if(typeface == null || view == null)
			return;
		int[] ids = { R.id.drabedexDialog_alertTitle, R.id.drabedexDialog_message, R.id.drabedexDialog_btnPositive,
				R.id.drabedexDialog_btnNegative, R.id.drabedexDialog_btnNeutral };
		for(int id : ids)
			((TextView) view.findViewById(id)).setTypeface(typeface);
	}
}
