/*
 * Click handler that moves the given TimePicker to the current local time. Hour (0 to 23) and
 * minute are both read from one Calendar instance, so they agree.
 */
package com.drabedex.preference.time;

import android.view.View;

import java.util.Calendar;

/**
 * Sets the time picker to the current hour and minute.
 */
final class SetNowClickListener implements View.OnClickListener
{
  final TimePicker picker;

  SetNowClickListener(TimePicker picker)
  {
    this.picker = picker;
  }

  @Override
  public final void onClick(View view)
  {
    Calendar now = Calendar.getInstance();
    picker.setHour(now.get(Calendar.HOUR_OF_DAY));
    picker.setMinutes(now.get(Calendar.MINUTE));
  }
}
