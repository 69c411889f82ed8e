/*
 * Holds defaults only: padding starts empty, foreground and background start null, and darkTheme
 * starts false. The text paint is centre-aligned, which is why PickerElement draws its text at
 * half its width.
 */
package com.drabedex.ui.picker;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;

/**
 * Paints and drawables a picker draws with.
 */
public class PickerStyle
{
  public Rect              padding = new Rect();
  public NinePatchDrawable foreground;
  public Drawable          background;
  public Paint             textPaint;
  public Paint             linePaint;
  public boolean           darkTheme;

  public PickerStyle(Context context)
  {
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setColor(0xFF212121);
    // Converts 22 sp to pixels for this display's scaled density, so the text follows the user's
    // font size setting.
    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, context.getResources().getDisplayMetrics()));
    linePaint = new Paint();
    linePaint.setColor(0xFFBDBDBD);
  }
}
