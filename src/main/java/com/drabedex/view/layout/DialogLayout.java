/*
 * Contract for a dialog's content: createView builds the view, and applyFont then styles the texts
 * of the view just built.
 */
package com.drabedex.view.layout;

import android.view.View;

import com.drabedex.theme.font.FontProvider;

/**
 * Content view of a styled dialog.
 */
public interface DialogLayout
{
	View createView();

	void applyFont(FontProvider fontProvider);
}
