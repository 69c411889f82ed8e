/*
 * Keeps a time of day as a dialog preference. Hour and minutes live in fields, are stored under
 * the preference key with the suffixes "_hour_" and "_minutes_", and are shown as a formatted
 * summary. When the dialog opens, onBindDialogView pushes the fields into a TimePicker. A positive
 * close makes onDialogClosed read the picker back, save the values, notify the change listener and
 * refresh the summary. setHour and setMinutes keep the picker, the fields and the summary in step,
 * and with nothing stored the time defaults to one minute from now.
 */
package com.drabedex.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabedex.listener.OnBindDialogViewListener;
import com.drabedex.preference.time.TimePicker;
import com.drabedex.utils.time.HourConverter;
import com.drabedex.utils.time.TimeFormatter;

import java.util.Calendar;

public class TimePreference extends DialogPreference implements OnBindDialogViewListener
{
	@Override
	public void setKey(String key)
	{
		super.setKey(key);

		// Stored values are read only for a non-empty key. When they are missing, the fallback is
		// now plus one minute, so 09:59 becomes 10:00 because Calendar.add carries into the hour.
		if (!TextUtils.isEmpty(preferenceKey))
		{
			Calendar now = Calendar.getInstance();
			now.add(Calendar.MINUTE, 1);
			int hour    = sharedPreferences.getInt(preferenceKey + "_hour_", now.get(Calendar.HOUR_OF_DAY));
			int minutes = sharedPreferences.getInt(preferenceKey + "_minutes_", now.get(Calendar.MINUTE));
			setHour(hour);
			setMinutes(minutes);
		}
	}

	public TimePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setDialogLayoutResource(R.layout.preference_dialog_timepicker);
		dialogOptions.useCustomView = true;
		setOnBindDialogViewListener(this);

		Calendar now = Calendar.getInstance();
		now.add(Calendar.MINUTE, 1);
		if (!TextUtils.isEmpty(preferenceKey))
		{
			int hour    = sharedPreferences.getInt(preferenceKey + "_hour_", now.get(Calendar.HOUR_OF_DAY));
			int minutes = sharedPreferences.getInt(preferenceKey + "_minutes_", now.get(Calendar.MINUTE));
			setHour(hour);
			setMinutes(minutes);
		}
		else
		{
			setHour(now.get(Calendar.HOUR_OF_DAY));
			setMinutes(now.get(Calendar.MINUTE));
		}

		// initialize() runs here for every instance except a ConditionalTimePreference.
		if(!(TimePreference.this instanceof ConditionalTimePreference))
		{
			initialize();
		}
	}

	protected int hour;
	protected int minutes;
	protected TimePicker picker;

	@Override
	public final void onBindDialogView(View view)
	{
		// Precondition: the dialog layout's root is a LinearLayout whose first child is the
		// TimePicker.
		picker = (TimePicker) ((LinearLayout) view).getChildAt(0);
		picker.setHour(hour);
		picker.setMinutes(minutes);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Keyboard visibility is read from the default shared preferences under key +
		// "_showKeyboard", and the keyboard shows when nothing is stored.
		boolean           showKeyboard = preferences.getBoolean(preferenceKey + showKeyboardSuffix, true);
		picker.keyboard.setVisibility(showKeyboard ? View.VISIBLE : View.GONE);

		if (style != null) picker.setStyle(style);
	}


	@Override
	protected final void onDialogClosed(boolean positiveResult)
	{
		if (positiveResult)
		{
			// The hour picker index is 0-based in 12-hour mode and needs the AM/PM state
			TimePicker timePicker    = picker;
			int        selectedIndex = timePicker.hourPicker.getSelectedIndex();
			if (!timePicker.is24HourView)
				selectedIndex++;
			// For example, index 2 becomes hour 3 on the 12-hour dial and is then combined with
			// amPm by HourConverter. In 24-hour view the index is already the hour of day.
			hour    = !timePicker.is24HourView ? HourConverter.toHourOfDay(selectedIndex, timePicker.amPm) : selectedIndex;
			minutes = picker.getMinutes();

			// commit() writes synchronously, and it runs only when shouldSaveValue() allows
			// saving. The fields and summary update either way.
			if (shouldSaveValue())
			{
				sharedPreferences.edit()
				.putInt(preferenceKey + "_hour_", hour)
				.putInt(preferenceKey + "_minutes_", minutes)
				.commit();
			}

			if (onSharedPreferenceChangeListener != null)
				onSharedPreferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, preferenceKey);


			updateSummary();
		}
	}

	private void updateSummary()
	{
		// The summary follows the device's 12/24-hour setting, not the picker's display mode.
		boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
		String  summary        = TimeFormatter.format(hour, minutes, is24HourFormat, true);
		setSummary(summary);
	}

	public void setHour(int hour)
	{
		// Before the dialog binds, picker is null, so only the field and the summary change.
		if(picker!=null) picker.setHour(hour);
		this.hour = hour;
		updateSummary();
	}

	public void setMinutes(int minutes)
	{
		if(picker!=null) picker.setMinutes(minutes);
		this.minutes = minutes;
		updateSummary();
	}

	public int getHour()
	{
		return hour;
	}

	public int getMinutes()
	{
		return minutes;
	}


	public @Deprecated
	void setOnTimeSetListener(OnTimeSetListener listener)
	{
		onTimeSetListener = listener;
	}


	protected OnTimeSetListener      onTimeSetListener;
	private final String             showKeyboardSuffix = "_showKeyboard";
	private View.OnClickListener     clickListener = new TimePreferenceClickListener(this);

	public final void setSelectedHour(int hour)
	{
		// Only dialog options change here: the extra button carries this value and uses the shared
		// clickListener, while the stored hour and minutes stay the same.
		dialogOptions.hasExtraButton = true;
		dialogOptions.extraButtonValue = hour;
		dialogOptions.extraButtonListener = clickListener;
	}
}
