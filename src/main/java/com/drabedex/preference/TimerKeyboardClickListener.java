/*
 * Click handler for TimerPreference's keyboard button. It uses that preference's key, suffix and
 * bound timer so that the keyboard's shown or hidden state is kept in the default
 * SharedPreferences between dialogs.
 */
package com.drabedex.preference;

import android.preference.PreferenceManager;
import android.view.View;

final class TimerKeyboardClickListener implements View.OnClickListener
{
	final TimerPreference timerPreference;
	
	TimerKeyboardClickListener(TimerPreference timerPreference)
	{
		this.timerPreference = timerPreference;
	}
	
	/**
	 * Toggles the keyboard and stores the new state under key + showKeyboardSuffix, which
	 * onBindDialogView reads. The dialog must already be bound, since timer is used directly.
	 */
	@Override
	public final void onClick(View v)
	{	
		timerPreference.timer.keyboard.setVisibility(timerPreference.timer.keyboard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		// The visibility is read again after the toggle, so the stored boolean matches what is now
		// shown, and commit writes before onClick returns.
		PreferenceManager.getDefaultSharedPreferences(timerPreference.getContext()).edit().putBoolean(timerPreference.key+timerPreference.showKeyboardSuffix, 
				timerPreference.timer.keyboard.getVisibility() == View.VISIBLE).commit();
	}
}
