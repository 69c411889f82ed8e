/*
 * Single-method hook that lets a caller fill or adjust a dialog's custom view.
 */
package com.drabedex.view;

import android.view.View;

/**
 * Called with a dialog's custom view once it is created, before it is shown.
 */
public interface OnBindDialogViewListener
{
	void onBindDialogView(View view);
}
