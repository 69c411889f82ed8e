/*
 * Supplies Scroller's horizontal pieces: element width as the step size, offsets applied to the x
 * scroll with y held at 0, and velocity kept under its own bundle key.
 */
package com.drabedex.ui.picker;

import android.os.Bundle;

/**
 * Scrolls a picker whose elements run left to right.
 */
public class HorizontalScroller extends Scroller
{
  public HorizontalScroller(Picker picker)
  {
    super(picker);
  }

  @Override
  protected float getElementSize()
  {
    return picker.getElementWidth();
  }

  @Override
  protected void applyOffset(int offset)
  {
    picker.scrollTo(offset, 0);
  }

  @Override
  protected float getVelocity(Bundle data)
  {
    return data.getFloat("ARG_VELOCITY_X");
  }

  @Override
  protected void putVelocity(Bundle data, float velocity)
  {
    data.putFloat("ARG_VELOCITY_X", velocity);
  }
}
