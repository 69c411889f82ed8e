/*
 * Routes typed digits to one active input and advances through the inputs in list order. state and
 * controller point at each other, so either side can reach the other.
 */
package com.drabedex.ui.picker.keyboard;

import android.view.View;

import com.drabedex.ui.picker.PickerInput;

import java.util.ArrayList;
import java.util.List;

/**
 * The inputs of the pickers that share one keyboard, in the order they were attached.
 */
public class KeyboardController
{
  public List<PickerInput> inputs = new ArrayList<PickerInput>();
  public KeyboardState     state  = new KeyboardState();
  public View              keyboardLayout;

  public KeyboardController(View keyboardLayout)
  {
    this.keyboardLayout = keyboardLayout;
    state.controller = this;
  }

  /** Sends a digit to the active input; a complete input hands over to the next one. */
  public void type(int digit)
  {
    PickerInput input = state.activeInput;
    if (input == null) return;
    if (input.type(digit))
    {
      int next = state.activeIndex + 1;
      // After the last input, e.g. index 2 of three, nothing stays active: the index becomes -1
      // and the input null.
      state.activeIndex = next < inputs.size() ? next : -1;
      state.setActiveInput(next < inputs.size() ? inputs.get(next) : null);
      // The finished picker is redrawn once more after the switch has reset its input.
      input.getPicker().invalidate();
    }
  }
}
