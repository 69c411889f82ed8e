/*
 * Starts at 0 to 9 and rebuilds its adapter on every range change, carrying the current value
 * across after clamping it into the new range.
 */
package com.drabedex.ui.picker.number;

import android.content.Context;
import android.util.AttributeSet;

import com.drabedex.ui.picker.Picker;
import com.drabedex.ui.picker.PickerInput;

/**
 * Picker of the whole numbers from min to max; a value set outside them is clamped to the nearest.
 */
public class NumberPicker extends Picker
{
  public NumberPicker(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setAdapter(new RangeAdapter(0, 9));
    setPickerInput(new PickerInput());
  }

  @Override
  public RangeAdapter getAdapter()
  {
    return (RangeAdapter) super.getAdapter();
  }

  @Override
  public Integer getValue()
  {
    return (Integer) super.getValue();
  }

  public void setMin(int min)
  {
    // Keeps min no greater than max: on 0 to 9, setMin(12) gives 12 to 12.
    setRange(min, Math.max(min, getAdapter().maxValue));
  }

  public void setMax(int max)
  {
    // On 0 to 9, setMax(5) gives 0 to 5 and setMax(-3) gives -3 to -3.
    setRange(Math.min(max, getAdapter().minValue), max);
  }

  private void setRange(int min, int max)
  {
    // Read before the adapter is replaced; a value of 7 moving to 0 to 5 lands on 5.
    int value = getValue();
    setAdapter(new RangeAdapter(min, max));
    setSelectedValue(value);
    // The widest value can change with the range, so the picker is measured again.
    requestLayout();
  }

  public void setSelectedValue(int value)
  {
    RangeAdapter adapter = getAdapter();
    super.setSelectedValue(Integer.valueOf(Math.max(adapter.minValue, Math.min(adapter.maxValue, value))));
    invalidate();
  }

  /**
   * The numbers min..max.
   */
  public static class RangeAdapter extends ValueArrayAdapter
  {
    public final int minValue;
    public final int maxValue;

    public RangeAdapter(int minValue, int maxValue)
    {
      super(range(minValue, maxValue));
      this.minValue = minValue;
      this.maxValue = maxValue;
    }

    private static Integer[] range(int minValue, int maxValue)
    {
      // A range of 3 to 7 gives five entries, 3 through 7; setMin and setMax keep the length at
      // least 1.
      Integer[] values = new Integer[maxValue - minValue + 1];
      for (int i = 0; i < values.length; i++)
        values[i] = Integer.valueOf(minValue + i);
      return values;
    }
  }
}
