/*
 * Single-method callback that takes the closing button's constant as an int.
 */
package com.drabedex.view;

/**
 * Receives the button (a DialogInterface.BUTTON_* value) that closed a dialog.
 */
public interface DismissListener
{
	void onDismissed(int clickedButton);
}
