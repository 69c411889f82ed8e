/*
 * selectedIndex is an index into the picker's adapter, not a value.
 */
package com.drabedex.ui.picker;

/**
 * Told when a picker's selected index changes.
 */
public interface PickerChangeListener
{
  void onPickerChanged(Picker picker, int selectedIndex);
}
