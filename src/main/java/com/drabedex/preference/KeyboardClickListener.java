/*
 * Flips the NumberPickerPreference's keyboardView between VISIBLE and GONE on each click and does
 * nothing while that view is null. Unlike TimerKeyboardClickListener, it stores no state.
 */
package com.drabedex.preference;

import android.view.View;

/**
 * Shows or hides the number picker's keyboard.
 */
final class KeyboardClickListener implements View.OnClickListener
{
	final NumberPickerPreference preference;

	KeyboardClickListener(NumberPickerPreference preference)
	{
		this.preference = preference;
	}

	@Override
	public final void onClick(View v)
	{
		if(preference.keyboardView != null)
			preference.keyboardView.setVisibility(preference.keyboardView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
