/*
 * Edits a duration split into hours, minutes, seconds and milliseconds through a dialog that holds
 * a Timer view. onBindDialogView copies the visibility flags, texts, keyboard state, allowed range
 * and current values into the Timer. On a positive result, onDialogResult reads the values back,
 * clamps the total to the limits, notifies the change listener and refreshes the summary. setTexts
 * must be called before the dialog is bound, and setupDialogStyle needs a theme that has a style.
 */
package com.drabedex.preference;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drabedex.preference.time.Timer;
import com.drabedex.utils.system.android.device.DeviceInfo;
import com.drabedex.utils.time.TimeSpan;
import com.drabedex.view.OnBindDialogViewListener;

public class TimerPreference extends DialogPreference implements OnBindDialogViewListener
{

	// <editor-fold defaultstate="collapsed" desc="1. Members">
	private Timer.TimerTexts	textsProvider;
	protected Timer				timer;
	protected int				hour,		
								minutes,
								seconds,
								millis;
	final String 				showKeyboardSuffix = "_showKeyboard";
	/**
	 * A limit equal to zeroValue means that side of the range is not enforced.
	 */
	private int					zeroValue			= 0;
	private long				maxSelectionMillis	= zeroValue,
		 			 			minSelectionMillis	= zeroValue;
	
	public boolean				showHours			= false;
	private boolean				showMinutes			= true,
								showSeconds			= true,
								showMillis			= false;
	
	// </editor-fold>
	
	public TimerPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setDialogLayoutResource(R.layout.preference_dialog_timer);
		dialog.adjustToContent = true;
        setOnBindDialogViewListener(this);

        if(DeviceInfo.isTablet(getContext()))
        	dialog.setTabletMode();
	}

	@Override
	public final void onBindDialogView(View view) 
	{
		// Binding fails at once without a texts provider, because both the Timer and the clamp
		// toasts use it.
		if(textsProvider == null)
			throw new IllegalStateException("TimerPreference must have set TimerTextsProvider object.");
		
		// The dialog layout's root must be a LinearLayout whose first child is the Timer.
		timer = (Timer)((LinearLayout)view).getChildAt(0);
		timer.setTexts(textsProvider);

		timer.setHourVisible(showHours);
		timer.setMinutesVisible(showMinutes);
		timer.setSecondsVisible(showSeconds);
		timer.setMillisVisible(showMillis);
		
		// The keyboard is shown by default.
		boolean isKeyboardShown = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(key+showKeyboardSuffix, true);
		// The flag is read under key plus "_showKeyboard", so rows with different keys keep their
		// own keyboard state.
		timer.keyboard.setVisibility(isKeyboardShown? View.VISIBLE : View.GONE);
		
		if(maxSelectionMillis != zeroValue)
		{
			if(showMillis)
				timer.showMaxAllowedValue(TimeSpan.formatMillis(maxSelectionMillis));
			else
				timer.showMaxAllowedValue(TimeSpan.formatSeconds((int)(maxSelectionMillis / 1000)));

			// Under one minute, the seconds limit carries the whole range; for example, 45000 ms
			// gives 0 max minutes and 45 max seconds.
			if(maxSelectionMillis < 60 * 1000)
			{
				timer.setMaxMinutes(0);
				timer.setMaxSeconds((int)(maxSelectionMillis / 1000));
			}
			else
			{
				// From one minute up, the minute limit is at least 2 and seconds run to 59; for
				// example, 90000 ms gives 2 max minutes and 300000 ms gives 5.
				long maxMillis = maxSelectionMillis > (2 * 60 * 1000)? maxSelectionMillis : 2 * 60 * 1000; 
				timer.setMaxMinutes((int)(maxMillis/ (60 * 1000)));
				timer.setMaxSeconds(59);
			}
		}
		
		if(minSelectionMillis != zeroValue)
		{	
			if(showMillis)
				timer.showMinAllowedValue(TimeSpan.formatMillis(minSelectionMillis));
			else
				timer.showMinAllowedValue(TimeSpan.formatSeconds((int)(minSelectionMillis / 1000)));
		}
		// The stored values are pushed last, after the limits are set on the Timer.
		timer.setHour(hour);
		timer.setMinutes(minutes);
		timer.setSeconds(seconds);
		timer.setMillis(millis);
	}
	
	@Override
	protected final void onDialogResult(boolean positiveResult)
	{
		if(positiveResult)
		{
			// Values are taken from the Timer before any clamping, and hours come straight from
			// the hour picker.
			hour		  = timer.hourPicker.getValue();
			minutes 	  = timer.getMinutes();
			seconds 	  = timer.getSeconds();
			millis		  = timer.getMillis();
			
			long selectedTimeMillis = getTimeInMillis();
			
			// Both checks compare the same unclamped total. A breached limit replaces all four
			// fields through setTimeInMillis and shows a long toast naming the limit.
			if(maxSelectionMillis != zeroValue)
				if(selectedTimeMillis > maxSelectionMillis)
				{
					setTimeInMillis(maxSelectionMillis);
					Toast.makeText(getContext(), textsProvider.getMaxAllowedText() + ": " + TimeSpan.formatMillis(maxSelectionMillis), Toast.LENGTH_LONG).show();
				}
			if(minSelectionMillis != zeroValue)
				if(selectedTimeMillis < minSelectionMillis)
				{
					setTimeInMillis(minSelectionMillis);
					Toast.makeText(getContext(), textsProvider.getMinAllowedText() + ": " + TimeSpan.formatMillis(minSelectionMillis), Toast.LENGTH_LONG).show();
				}
			if(onPreferenceChangedListener!=null)
				onPreferenceChangedListener.onSharedPreferenceChanged(sharedPreferences, key);
			updateSummary();
		}
	}

	private void updateSummary() 
	{
		// e.g. 1 h 2 min 5 s and 50 ms gives "1:02:05.050".
		String milliseconds = getMillis() != 0 ? String.format(".%03d", getMillis()) : "";
		setSummary(DateUtils.formatElapsedTime(getTimeInSeconds())+ milliseconds);
	}
	
	public void setHour(int hour)
	{
		if(timer!=null)
			timer.setHour(hour);
		this.hour  	  = hour;
		updateSummary();
	}

	public void setMinutes(int minutes)
	{
		if(timer!=null)
			timer.setMinutes(minutes);
		this.minutes  = minutes;
		updateSummary();
	}
	
	public void setSeconds(int seconds)
	{
		if(timer!=null)
			timer.setSeconds(seconds);
		this.seconds = seconds;
		updateSummary();
	}
	
	public void setMillis(long millis)
	{
		if(timer!=null)
			timer.setMillis(millis);
		this.millis = (int)millis;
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
	
	public int getSeconds()
	{
		return seconds;
	}
	
	public int getMillis()
	{
		return millis;
	}

	public void setTexts(Timer.TimerTexts textsProvider)
	{
		this.textsProvider = textsProvider;
	}
	
	public int getTimeInSeconds()
	{
		// For example, 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725 seconds, and getTimeInMillis
		// turns that into 3725000 plus millis.
		return seconds + minutes * 60 + 60 * 60 * hour;
	}
	
	public long getTimeInMillis()
	{
		return getTimeInSeconds() * 1000L + millis;
	}
	
	public void setTimeInSeconds(int seconds)
	{
		setTimeInMillis(seconds * 1000L);
	}
	
	public void setTimeInMillis(long millis)
	{
		// TimeSpan splits the total into parts. Each setter then updates the bound Timer if there
		// is one and reformats the summary.
		TimeSpan time = new TimeSpan(millis);
		setHour(time.hours);
		setMinutes(time.minutes);
		setSeconds(time.seconds);
		setMillis(time.millis);
	}
	
	public final void setupDialogStyle() 
	{
		// Throws IllegalStateException unless setTheme was called with a theme that has a style.
		// The neutral button then toggles the keyboard through keyboardToggleListener.
		dialog.showNeutralButton = true;
    	if(theme == null)
    		throw new IllegalStateException("Set theme first");
    	if(theme.getStyle() == null)
    		throw new IllegalStateException("Theme must implement CustomDialogStyle");
        theme.getFontProvider();
        dialog.neutralImageRes = R.drawable.hardware_keyboard_holo_light;
        dialog.neutralClickListener = keyboardToggleListener;
	}
	
	private OnClickListener keyboardToggleListener = new TimerKeyboardClickListener(this);
	
	public void setMaxSelectionTimeInSeconds(int maxSeconds)
	{
		setMaxSelectionTimeInMillis(maxSeconds * 1000L);
	}
	
	public void setMaxSelectionTimeInMillis(long maxMillis)
	{
		// Zero turns the upper limit off. The seconds variant multiplies by 1000L, so large second
		// counts are computed in long arithmetic.
		if(maxMillis == 0)
			maxSelectionMillis = zeroValue;
		else
			maxSelectionMillis = maxMillis;
	}
	
	public void setMinSelectionTimeInSeconds(int minSeconds)
	{
		setMinSelectionTimeInMillis(minSeconds * 1000L);
	}
	
	public void setMinSelectionTimeInMillis(long minMillis)
	{
		if(minMillis == 0)
			minSelectionMillis = zeroValue;
		else
			minSelectionMillis = minMillis;
	}
}
