/*
 * Supplies Scroller's vertical pieces: element height as the step size, offsets applied to the y
 * scroll with x held at 0, and velocity kept under its own bundle key.
 */
package com.drabedex.ui.picker;

import android.os.Bundle;

/**
 * Scrolls a picker whose elements run top to bottom.
 */
public class VerticalScroller extends Scroller
{
  public VerticalScroller(Picker picker)
  {
    super(picker);
  }

  @Override
  protected float getElementSize()
  {
    return picker.getElementHeight();
  }

  @Override
  protected void applyOffset(int offset)
  {
    picker.scrollTo(0, offset);
  }

  @Override
  protected float getVelocity(Bundle data)
  {
    return data.getFloat("ARG_VELOCITY_Y");
  }

  @Override
  protected void putVelocity(Bundle data, float velocity)
  {
    data.putFloat("ARG_VELOCITY_Y", velocity);
  }
}
