/*
 * Unlike NumberPicker it sets no adapter itself, so one must be set before setSelectedValue or
 * getValue is used, and getValue's cast needs Integer values.
 */
package com.drabedex.ui.picker.number;

import android.content.Context;
import android.util.AttributeSet;

import com.drabedex.ui.picker.Picker;
import com.drabedex.ui.picker.PickerInput;

/**
 * Picker of the numbers its ValueArrayAdapter holds; a value it does not hold leaves the
 * selection as it is.
 */
public class CustomNumberPicker extends Picker
{
  public CustomNumberPicker(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setPickerInput(new PickerInput());
  }

  public void setSelectedValue(int value)
  {
    if (getAdapter().indexOf(Integer.valueOf(value)) >= 0)
      super.setSelectedValue(Integer.valueOf(value));
    // Redraws even when the value is rejected.
    invalidate();
  }

  @Override
  public Integer getValue()
  {
    return (Integer) super.getValue();
  }
}
