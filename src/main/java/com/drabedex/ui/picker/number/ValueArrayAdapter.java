/*
 * Wraps a fixed array of integers as picker elements, built once in the constructor. getCount,
 * getElement and indexOf all read that same array, so an element's position is also its index.
 */
package com.drabedex.ui.picker.number;

import com.drabedex.ui.picker.PickerAdapter;
import com.drabedex.ui.picker.PickerElement;

/**
 * A fixed list of values.
 */
public class ValueArrayAdapter extends PickerAdapter
{
  private final PickerElement[] elements;

  public ValueArrayAdapter(Integer[] values)
  {
    elements = new PickerElement[values.length];
    for (int i = 0; i < values.length; i++)
      elements[i] = new PickerElement(this, i, values[i]);
  }

  @Override
  public int getCount()
  {
    return elements.length;
  }

  @Override
  public PickerElement getElement(int index)
  {
    // An index outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
    return elements[index];
  }

  @Override
  public int indexOf(Object value)
  {
    // The first match wins when values repeat, and a value that is not present gives -1.
    for (int i = 0; i < elements.length; i++)
      if (elements[i].getValue().equals(value)) return i;
    return -1;
  }
}
