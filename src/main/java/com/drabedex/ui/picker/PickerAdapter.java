/*
 * Indices run from 0 to getCount() - 1. picker must be set before elements draw, since they read
 * its style through it.
 */
package com.drabedex.ui.picker;

/**
 * The values of a picker, by index.
 */
public abstract class PickerAdapter
{
  public Picker picker;

  public abstract int getCount();

  public abstract PickerElement getElement(int index);

  /** Index of the value, or -1 when the adapter does not hold it. */
  public abstract int indexOf(Object value);
}
