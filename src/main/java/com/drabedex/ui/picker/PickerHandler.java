/*
 * Runs on the main thread. Each message redraws the picker, then lowers alpha by 25 and sends
 * itself again after 40 ms, until alpha reaches 80.
 */
package com.drabedex.ui.picker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0 fades the elements beside the keyboard input down to a dim alpha, redrawing each step.
 */
final class PickerHandler extends Handler
{
  private final Picker picker;

  PickerHandler(Picker picker)
  {
    super(Looper.getMainLooper());
    this.picker = picker;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.what != 0) return;
    picker.invalidate();
    if (picker.alpha > 80)
    {
      // For example from 255: 230, 205 and so on to 105, then 80, and one last message only
      // redraws.
      picker.alpha = Math.max(80, picker.alpha - 25);
      sendEmptyMessageDelayed(0, 40);
    }
  }
}
