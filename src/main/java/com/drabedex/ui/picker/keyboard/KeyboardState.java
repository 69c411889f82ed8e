/*
 * Switching resets the old input, and always resets the new one, even when it is the same input,
 * so its digits start over.
 */
package com.drabedex.ui.picker.keyboard;

import com.drabedex.ui.picker.PickerInput;

/**
 * Which of the controller's inputs the keyboard types into; none is -1 and null.
 */
public class KeyboardState
{
  public PickerInput        activeInput;
  public int                activeIndex = -1;
  public KeyboardController controller;

  public void setActiveInput(PickerInput input)
  {
    if (activeInput != null && activeInput != input) activeInput.reset();
    activeInput = input;
    if (input != null) input.reset();
  }
}
