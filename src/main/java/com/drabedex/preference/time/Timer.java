/*
 * Builds a duration picker with hour, minute, second and millisecond wheels from an inflated
 * layout. Each setter stores its value in a field and selects it on the picker, while the getters
 * read the pickers back, so they report whatever the user scrolled to. Rows can be hidden one by
 * one, and setSeconds reads those visibilities to pick the seconds minimum. Labels come from a
 * TimerTexts, and limit hints are appended only when VersionChecker does not report the full
 * version.
 */
package com.drabedex.preference.time;

import com.drabedex.preference.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabedex.ui.picker.keyboard.KeyboardView;
import com.drabedex.ui.picker.number.CustomNumberPicker;
import com.drabedex.ui.picker.number.NumberPicker;
import com.drabedex.ui.picker.number.ValueArrayAdapter;
import com.drabedex.utils.system.android.version.VersionChecker;

public class Timer extends LinearLayout
{
  public KeyboardView keyboard;
  public CustomNumberPicker millisPicker;
  public NumberPicker secondsPicker;
  private NumberPicker minutesPicker;
  public NumberPicker hourPicker;
  int hour;
  int minutes;
  int seconds;
  int millis;

  public Timer(Context context, AttributeSet attrs)
  {
    // Used when built from XML, with 0 hours, 5 minutes, 0 seconds and 0 ms; attrs is not passed
    // on.
    this(context, 0, 5, 0, 0);
  }

  public Timer(Context context, int hour, int minutes, int seconds, int millis)
  {
    super(context, null);

    this.hour = hour;
    this.minutes = minutes;
    this.seconds = seconds;
    this.millis = millis;

    // Inflates into this view, so the lookups below find the wheels.
    LinearLayout layout = (LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.preference_control_timer, this, true);
    this.hourPicker = (NumberPicker)layout.findViewById(R.id.timer_npHour);
    this.minutesPicker = (NumberPicker)layout.findViewById(R.id.timer_npMinutes);
    this.secondsPicker = (NumberPicker)layout.findViewById(R.id.timer_npSeconds);
    this.millisPicker = (CustomNumberPicker)layout.findViewById(R.id.timer_npMillis);
    this.keyboard = (KeyboardView)layout.findViewById(R.id.timer_keyboard);
    // The ranges are hours 0–23 and minutes and seconds 0–59.
    this.hourPicker.setMin(0);
    this.hourPicker.setMax(23);
    this.hourPicker.setSelectedValue(hour);
    this.minutesPicker.setMin(0);
    this.minutesPicker.setMax(59);
    this.minutesPicker.setSelectedValue(minutes);
    this.secondsPicker.setMin(0);
    this.secondsPicker.setMax(59);
    this.secondsPicker.setSelectedValue(seconds);
    // The millisecond wheel offers only 0, 250, 500 and 750 rather than a numeric range.
    this.millisPicker.setAdapter(new ValueArrayAdapter(new Integer[] { Integer.valueOf(0), Integer.valueOf(250), Integer.valueOf(500), Integer.valueOf(750) }));
    this.millisPicker.setSelectedValue(millis);
  }

  public void setHour(int value)
  {
    this.hour = value;
    this.hourPicker.setSelectedValue(value);
  }

  public final int getHour()
  {
    return this.hourPicker.getValue().intValue();
  }

  public void setMinutes(int value)
  {
    this.minutes = value;
    this.minutesPicker.setSelectedValue(value);
  }

  public int getMinutes()
  {
    return this.minutesPicker.getValue().intValue();
  }

  /**
   * The long is narrowed to int for both the field and the picker.
   */
  public void setMillis(long value)
  {
    this.millis = (int)value;
    this.millisPicker.setSelectedValue((int)value);
  }

  public int getMillis()
  {
    return this.millisPicker.getValue().intValue();
  }

  public void setSeconds(int value)
  {
    // With the hour and minute rows both hidden, seconds become the largest unit and cannot be set
    // to 0; nothing here lowers the minimum back to 0 afterwards.
    if ((this.hourPicker.getVisibility() == View.GONE) && (this.minutesPicker.getVisibility() == View.GONE)) {
      this.secondsPicker.setMin(1);
    }

    // Clamps to the adapter's maximum: with a maximum of 59, a value of 75 selects 59.
    if (value > this.secondsPicker.getAdapter().maxValue) {
      value = this.secondsPicker.getAdapter().maxValue;
    }
    this.seconds = value;
    this.secondsPicker.setSelectedValue(value);
  }

  /**
   * The max and min allowed texts set here are the prefixes that showMaxAllowedValue and
   * showMinAllowedValue later append to.
   */
  public void setTexts(TimerTexts texts)
  {
    ((TextView)findViewById(R.id.timer_txtHours)).setText(texts.getHoursText());
    ((TextView)findViewById(R.id.timer_txtMinutes)).setText(texts.getMinutesText());
    ((TextView)findViewById(R.id.timer_txtSeconds)).setText(texts.getSecondsText());
    ((TextView)findViewById(R.id.timer_txtMillis)).setText(texts.getMillisText());
    ((TextView)findViewById(R.id.timer_txtMaxAllowedValue)).setText(texts.getMaxAllowedText());
    ((TextView)findViewById(R.id.timer_txtMinAllowedValue)).setText(texts.getMinAllowedText());
  }

  public int getSeconds()
  {
    return this.secondsPicker.getValue().intValue();
  }

  /**
   * Hiding the picker as well as its row matters to setSeconds, which checks the picker's
   * visibility.
   */
  public final void setMinutesVisible(boolean visible)
  {
    findViewById(R.id.timer_layMinutes).setVisibility(visible ? View.VISIBLE : View.GONE);
    this.minutesPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public final void setHourVisible(boolean visible)
  {
    findViewById(R.id.timer_layHours).setVisibility(visible ? View.VISIBLE : View.GONE);
    this.hourPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public final void setSecondsVisible(boolean visible)
  {
    findViewById(R.id.timer_laySeconds).setVisibility(visible ? View.VISIBLE : View.GONE);
    this.secondsPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public final void setMillisVisible(boolean visible)
  {
    findViewById(R.id.timer_layMillis).setVisibility(visible ? View.VISIBLE : View.GONE);
    this.millisPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * A maximum of 0 hides the minutes row instead of setting a range.
   */
  public void setMaxMinutes(int maxValue)
  {
    if (maxValue == 0)
      setMinutesVisible(false);
    else
      this.minutesPicker.setMax(maxValue);
  }

  public void setMaxSeconds(int maxValue)
  {
    this.secondsPicker.setMax(maxValue);
  }

  /**
   * Each call appends a space and the text to the current label, so repeated calls accumulate. The
   * label is shown only when VersionChecker.isFullVersion returns false.
   */
  public final void showMaxAllowedValue(String text)
  {
    new VersionChecker();
    if (!VersionChecker.isFullVersion(getContext())) {
      TextView txtMaxAllowedValue = (TextView)findViewById(R.id.timer_txtMaxAllowedValue);
      txtMaxAllowedValue.setVisibility(View.VISIBLE);
      txtMaxAllowedValue.setText(txtMaxAllowedValue.getText() + " " + text);
    }
  }

  /**
   * Works like showMaxAllowedValue, but for the minimum hint.
   */
  public final void showMinAllowedValue(String text)
  {
    new VersionChecker();
    if (!VersionChecker.isFullVersion(getContext())) {
      TextView txtMinAllowedValue = (TextView)findViewById(R.id.timer_txtMinAllowedValue);
      txtMinAllowedValue.setVisibility(View.VISIBLE);
      txtMinAllowedValue.setText(txtMinAllowedValue.getText() + " " + text);
    }
  }

  /**
   * Supplies the label strings for a Timer; setTexts uses the four unit texts and the two
   * allowed-limit texts.
   */
  public interface TimerTexts
  {
    String getHoursText();

    String getMillisText();

    String getMinutesText();

    String getSecondsText();

    String getMinAllowedText();

    String getMaxAllowedText();

    String getOkText();

    String getCancelText();
  }
}
