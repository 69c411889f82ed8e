/*
 * Holds one adapter value and the bounds given by setBounds, and draws that value in coordinates
 * relative to its own top-left corner. The paint, and so every size, comes from the picker's
 * style, which the element reaches through its adapter.
 */
package com.drabedex.ui.picker;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One value of a picker, drawn as its text in the centre of its bounds.
 */
public class PickerElement
{
  private final PickerAdapter adapter;
  private final int           index;
  private final Object        value;
  private boolean             selected;
  public float                left, top;
  private float               width, height;

  public PickerElement(PickerAdapter adapter, int index, Object value)
  {
    this.adapter = adapter;
    this.index = index;
    this.value = value;
  }

  public void setBounds(float left, float top, float right, float bottom)
  {
    this.left = left;
    this.top = top;
    width = right - left;
    height = bottom - top;
  }

  public int getIndex()
  {
    return index;
  }

  public Object getValue()
  {
    return value;
  }

  public float getWidth()
  {
    return width;
  }

  public float getHeight()
  {
    return height;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public boolean isSelected()
  {
    return selected;
  }

  public String getText()
  {
    return String.valueOf(value);
  }

  private Paint paint()
  {
    return adapter.picker.getStyle().textPaint;
  }

  public void draw(Canvas canvas)
  {
    Paint paint = paint();
    // x is the middle because the style's paint is centre-aligned; y centres the ascent-descent
    // box, e.g. height 100, ascent -40, descent 10 gives a baseline of 65.
    canvas.drawText(getText(), width / 2, (height - paint.ascent() - paint.descent()) / 2, paint);
  }

  public int getMinimumHeight()
  {
    Paint paint = paint();
    // Text height plus 60% spare, e.g. 50 pixels of text needs a height of 80.
    return (int) Math.ceil((paint.descent() - paint.ascent()) * 1.6f);
  }

  public int getMinimumWidth()
  {
    // Adds one text size of margin to the measured text width.
    return (int) Math.ceil(paint().measureText(getText()) + paint().getTextSize());
  }
}
