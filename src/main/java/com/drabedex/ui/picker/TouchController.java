/*
 * Keeps gesture state in package-private fields for the picker package: the down event, the
 * previous up event for double-tap checks, the last coordinates, the scroll offset and the
 * velocity tracker.
 */
package com.drabedex.ui.picker;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Touch state of a picker. Message 4 on the handler marks the double-tap window after a tap.
 */
public class TouchController
{
  final Picker    picker;
  MotionEvent     downEvent;
  MotionEvent     previousUpEvent;
  final Handler   handler = new Handler(Looper.getMainLooper());
  final int       doubleTapSlopSquare;
  int             lastX, lastY;
  boolean         isDoubleTap;
  final Point     scrollOffset = new Point();
  VelocityTracker velocityTracker;

  public TouchController(Picker picker, Context context)
  {
    this.picker = picker;
    int slop = ViewConfiguration.get(context).getScaledDoubleTapSlop();
    // Stored squared so a tap distance can be compared as dx*dx + dy*dy without a square root.
    doubleTapSlopSquare = slop * slop;
  }
}
