/*
 * Builds an hour-and-minute picker from an inflated layout, in either 24-hour mode or 12-hour mode
 * with an AM/PM button. Hours arrive as 0–23 values, and Hour12 splits them for the 1–12 picker,
 * with the half kept in isPm. AmPmToggleListener flips isPm and the button label through the
 * package-private fields. The setters push values into the pickers, and getMinutes reads the
 * minute picker back.
 */
package com.drabedex.preference.time;

import com.drabedex.preference.R;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drabedex.theme.AppTheme;
import com.drabedex.ui.picker.keyboard.KeyboardView;
import com.drabedex.ui.picker.number.NumberPicker;
import com.drabedex.utils.time.Hour12;
import com.drabedex.view.font.FontHelper;

import java.util.Calendar;

public class TimePicker extends LinearLayout
{
  public TimePicker(Context context, AttributeSet attrs)
  {
    // Starts at the current hour and minute and follows the device's 24-hour setting; attrs is not
    // passed on to the other constructor.
    this(context, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE),
        DateFormat.is24HourFormat(context));
  }

  public TimePicker(Context context, int initHour, int initMinutes, boolean is24HourMode)
  {
    super(context, null);

    hour    = initHour;
    minutes = initMinutes;

    // The layout is attached to this view, so the findViewById lookups below search it.
    ViewGroup layout = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.preference_control_timepicker_material, this, true);

    this.is24HourMode = is24HourMode;
    amText            = Hour12.getAmLabel();
    pmText            = Hour12.getPmLabel();

    keyboard        = (KeyboardView)layout.findViewById(R.id.timepicker_keyboard);
    hourPicker      = (NumberPicker)layout.findViewById(R.id.timepicker_npHour);
    minutesPicker   = (NumberPicker)layout.findViewById(R.id.timepicker_npMinutes);
    amPmButton      = (Button)layout.findViewById(R.id.timepicker_btnAmPm);
    setNowButton    = (Button)layout.findViewById(R.id.timepicker_btnSetNow);
    setNowButton.setOnClickListener(setNowListener);

    // 24-hour mode uses the range 0–23 directly and hides the AM/PM button.
    if (this.is24HourMode)
    {
      hourPicker.setMin(0);
      hourPicker.setMax(23);
      hourPicker.setSelectedValue(initHour);
      amPmButton.setVisibility(GONE);
    }
    else
    {
      // The hour picker range is 1–12 here, so it receives the split hour from Hour12 and the
      // half goes to isPm.
      Hour12 time = Hour12.fromHour24(initHour);
      isPm   = !time.isAm;

      hourPicker.setMin(1);
      hourPicker.setMax(12);
      hourPicker.setSelectedValue(time.hour);

      updateAmPmText();
    }

    minutesPicker.setMin(0);
    minutesPicker.setMax(59);
    minutesPicker.setSelectedValue(initMinutes);
    amPmButton.setOnClickListener(amPmClickListener);
  }

  Button amPmButton;
  private Button setNowButton;
  private KeyboardView keyboard;
  NumberPicker hourPicker;
  NumberPicker minutesPicker;
  int hour;
  int minutes;
  boolean isPm;
  private boolean is24HourMode;
  String amText;
  String pmText;
  View.OnClickListener amPmChangedListener;
  /**
   * Field initializers run before the constructor body, so both listeners exist by the time the
   * constructor attaches them.
   */
  private View.OnClickListener setNowListener = new SetNowClickListener(this);
  private View.OnClickListener amPmClickListener = new AmPmToggleListener(this);

  public void setOnAmPmChangedListener(View.OnClickListener listener)
  {
    amPmChangedListener = listener;
  }

  /**
   * The label names the opposite half: PM shows the AM text and AM shows the PM text, which
   * matches what a click on the button switches to.
   */
  private void updateAmPmText()
  {
    if (isPm)
      amPmButton.setText(amText);
    else
      amPmButton.setText(pmText);
  }

  /**
   * The pickers are reworked only when the mode actually changes; is24HourMode is assigned last,
   * so both branches test the old mode.
   */
  public void set24TimeMode(boolean mode) 
  {
    if (mode)
    {
      if (!is24HourMode)
      {
        amPmButton.setVisibility(GONE);
        hourPicker.setMin(0);
        hourPicker.setMax(23);
        int h = hour;
        // Maps the stored hour using isPm: 12 with PM stays 12, 12 with AM becomes 0, and 3 with
        // PM becomes 15. Any other value passes through unchanged.
        if(h == 12 && isPm)
          h = 12;
        else if(h == 12 && !isPm)
          h = 0;
        else if(h > 0 && h < 12 && isPm)
          h = h + 12;
        hourPicker.setSelectedValue(h);
      }
    } 
    else 
    {
      if (is24HourMode)
      {
        amPmButton.setVisibility(VISIBLE);
        Hour12 time = Hour12.fromHour24(hour);
        hourPicker.setMin(1);
        hourPicker.setMax(12);
        hourPicker.setSelectedValue(time.hour);
        isPm = !time.isAm;
        updateAmPmText();
      }
    }
    is24HourMode = mode;
  }

  /**
   * Takes a 0–23 hour. In 12-hour mode, Hour12 splits it into the picker value and the half, and
   * the button label is refreshed.
   */
  public void setHour(int value) 
  {
    hour = value;
    if (is24HourMode)
    {
      hourPicker.setSelectedValue(value);
    }
    else
    {
      Hour12 h = Hour12.fromHour24(value);
      hourPicker.setSelectedValue(h.hour);
      isPm = !h.isAm;
      updateAmPmText();
    }
  }

  public void setMinutes(int value) 
  {
    minutes = value;
    minutesPicker.setSelectedValue(value);
  }

  /**
   * Reads the picker rather than the field, so a value the user scrolled to is returned even
   * though minutes was never updated.
   */
  public int getMinutes()
  {
    return minutesPicker.getValue();
  }

  /**
   * Does nothing when the theme or its font provider is null.
   */
  public void setStyle(AppTheme theme)
  {
    if(theme!=null && theme.getFontProvider() != null)
    {
      new FontHelper(theme.getFontProvider());
      FontHelper.applyFont(amPmButton,    false, getContext());
      FontHelper.applyFont(setNowButton,  false, getContext());
    }
  }
}
