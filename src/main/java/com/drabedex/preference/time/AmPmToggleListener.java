/*
 * Toggles a TimePicker's AM/PM half on a click and then forwards the click to the picker's
 * amPmChangedListener, if one is set.
 */
package com.drabedex.preference.time;

import android.view.View;

final class AmPmToggleListener implements View.OnClickListener
{
  final TimePicker picker;
  
  AmPmToggleListener(TimePicker picker)
  {
    this.picker = picker;
  }
  
  public final void onClick(View view)
  {
    // The label is chosen from the half before the flip, so it names the half that the next click
    // selects.
    if (this.picker.isPm)
      this.picker.amPmButton.setText(this.picker.pmText);
    else
      this.picker.amPmButton.setText(this.picker.amText);
    this.picker.isPm = (!this.picker.isPm);
    if (this.picker.amPmChangedListener != null) {
      this.picker.amPmChangedListener.onClick(view);
    }
  }
}
