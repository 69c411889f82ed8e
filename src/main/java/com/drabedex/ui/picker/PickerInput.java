/*
 * Keeps the typed digits for one picker and draws them in place of its value while the keyboard is
 * on that picker. picker, paint and keyboardController are assigned from outside, and reset clears
 * the digits whenever the keyboard switches inputs.
 */
package com.drabedex.ui.picker;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drabedex.ui.picker.keyboard.KeyboardController;

/**
 * Digits typed on the keyboard for one picker. Each digit selects the typed number when the
 * picker holds it; once the number has as many digits as the picker's widest value, the keyboard
 * moves to the next input.
 */
public class PickerInput
{
  public Picker             picker;
  public Paint              paint;
  public KeyboardController keyboardController;
  public int                inputPosition;
  private final StringBuilder typed = new StringBuilder();

  public Picker getPicker()
  {
    return picker;
  }

  public void reset()
  {
    typed.setLength(0);
    inputPosition = 0;
    picker.invalidate();
  }

  /** Takes one typed digit; returns true when this input is complete. */
  public boolean type(int digit)
  {
    // Position 0 marks a fresh entry, so old digits are dropped before the first new one is added.
    if (inputPosition == 0) typed.setLength(0);
    typed.append(digit);
    inputPosition++;
    // Leading zeros fold away, so 0 then 5 gives 5. With values 0 to 59, typing 7 then 5 gives 75,
    // which is not held, so 7 stays selected.
    Integer value = Integer.valueOf(typed.toString());
    if (picker.getAdapter().indexOf(value) >= 0) picker.setSelectedValue(value);
    picker.invalidate();
    return typed.length() >= maxDigits();
  }

  private int maxDigits()
  {
    PickerAdapter adapter = picker.getAdapter();
    int digits = 1;
    for (int i = 0; i < adapter.getCount(); i++)
      digits = Math.max(digits, String.valueOf(adapter.getElement(i).getValue()).length());
    return digits;
  }

  /** Draws the typed digits, or the selected value before any, with a cursor line under them. */
  public void draw(Canvas canvas, float width, float height)
  {
    String text = typed.length() > 0 ? typed.toString() : String.valueOf(picker.getValue());
    float textWidth = paint.measureText(text);
    float x = (width - textWidth) / 2;
    float y = (height - paint.ascent() - paint.descent()) / 2;
    canvas.drawText(text, x, y, paint);
    // The underline runs under the measured text, along the descent line.
    canvas.drawLine(x, y + paint.descent(), x + textWidth, y + paint.descent(), paint);
  }
}
