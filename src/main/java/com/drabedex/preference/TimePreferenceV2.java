/*
 * Keeps an hour and minute as a settings row. The constructor loads them from SharedPreferences
 * under the key plus "_hour_" and "_minutes_" and registers a click listener that opens a radial
 * time picker. onTimeSet stores the picked time, notifies the change listener and refreshes the
 * summary, which every setter reformats.
 */
package com.drabedex.preference;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.drabedex.utils.time.AlarmTimes;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class TimePreferenceV2 extends Preference implements TimePickerDialog.OnTimeSetListener
{
	protected int hour;
	protected int minutes;
	
	public TimePreferenceV2(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		Calendar calendar = Calendar.getInstance();
		// With no stored value, the default is one minute from now; at 23:59 the add rolls over to
		// hour 0, minute 0.
		calendar.add(Calendar.MINUTE, 1);
		
		// key was already filled by loadAttributes in the superclass constructor.
		if(!TextUtils.isEmpty(key))
		{
			setHour(sharedPreferences	 .getInt(key+"_hour_", 	 calendar.get(Calendar.HOUR_OF_DAY)));
			setMinutes(sharedPreferences .getInt(key+"_minutes_",calendar.get(Calendar.MINUTE)));
		}
		else
		{
			setHour(calendar.get(Calendar.HOUR_OF_DAY));
			setMinutes(calendar.get(Calendar.MINUTE));
		}
		setOnPreferenceClickListener(new TimePreferenceClickListener(this));
	}

	@Override
	public final void onTimeSet(RadialPickerLayout view, int hour, int minutes)
	{
		this.hour  	  = hour;
		this.minutes  = minutes;
		
		
		// An empty key skips the write, but the fields, the listener and the summary are still
		// updated.
		if(validateKey())
			sharedPreferences.edit().putInt(key+"_hour_", this.hour )
									.putInt(key+"_minutes_", this.minutes).commit();
		
        if(onPreferenceChangedListener!=null)
        	onPreferenceChangedListener.onSharedPreferenceChanged(sharedPreferences, key);
		
		updateSummary();
	}
	
	private void updateSummary()
	{
		setSummary(AlarmTimes.formatClockParts(hour, minutes, DateFormat.is24HourFormat(getContext()), true));
	}
	
	public void setHour(int hour)
	{
		this.hour = hour;
		updateSummary();
	}
	
	public void setMinutes(int minutes)
	{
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
	
	public final void showTimePicker() 
	{
		TimePickerDialog timePicker = TimePickerDialog.newInstance(this, hour, minutes, DateFormat.is24HourFormat(getContext()));
		timePicker.setCloseOnSingleTapMinute(false);
		timePicker.setVibrate(false);
		// The cast requires the context to be a FragmentActivity, because the dialog is shown
		// through its support fragment manager.
		timePicker.show(((FragmentActivity)getContext()).getSupportFragmentManager(), "TIMEPICKER_TAG");
	}
}
