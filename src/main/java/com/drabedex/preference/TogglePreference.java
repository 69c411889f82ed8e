/*
 * Adds an inflated CheckBox to the row's widget frame and mirrors checked into it. The initial
 * state is read in the constructor, defaulting to false, and only when the key is non-empty.
 * onRowClick, run by PreferenceClickHandler, is the only method here that writes and notifies.
 */
package com.drabedex.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

/**
 * Row with a checkbox. A tap flips it, stores it under the key and tells the change listener.
 */
public class TogglePreference extends Preference
{
	public boolean checked;
	private final CheckBox checkBox;

	public TogglePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The CheckBox is inflated without a parent, so layout params from the layout's root are
		// dropped before it joins the widget frame.
		checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.preference_control_toggle, null);
		// The row takes the taps, so the checkbox only shows the state.
		checkBox.setClickable(false);
		checkBox.setFocusable(false);
		((ViewGroup) findViewById(android.R.id.widget_frame)).addView(checkBox);
		if(!TextUtils.isEmpty(key))
			setChecked(sharedPreferences.getBoolean(key, false));
	}

	/**
	 * Updates the field and the checkbox only; nothing is stored and no listener is called.
	 */
	public void setChecked(boolean checked)
	{
		this.checked = checked;
		checkBox.setChecked(checked);
	}

	@Override
	protected void onRowClick()
	{
		setChecked(!checked);
		if(validateKey())
			sharedPreferences.edit().putBoolean(key, checked).commit();
		// The listener is called even when validateKey fails and nothing was stored.
		if(onPreferenceChangedListener != null)
			onPreferenceChangedListener.onSharedPreferenceChanged(sharedPreferences, key);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		checkBox.setEnabled(enabled);
	}
}
