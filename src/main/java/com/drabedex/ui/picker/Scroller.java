/*
 * Keeps an offset of less than one element. On each drag, fling step or settle it turns every
 * whole element size of movement into a selection move on the picker, then applies the remainder
 * as the view's scroll. base ties drag distances to the moves already made, so scroll must be
 * given the distance from the touch down. Both animations run on one main-thread handler, and stop
 * cancels them.
 */
package com.drabedex.ui.picker;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Moves a picker's contents. A drag or fling shifts them by pixels; each whole element passed
 * moves the selection by one, and settle() snaps to the nearest element. Message 10 is a settle
 * step, message 20 a fling step.
 */
public abstract class Scroller
{
  protected final Picker picker;
  /** Offset shown now, less than one element either way. */
  private float          offset;
  /** Drag distance already turned into moves of the selection. */
  private float          base;

  private final Handler scrollHandler = new Handler(Looper.getMainLooper())
  {
    @Override
    public void handleMessage(Message msg)
    {
      if (msg.what == 10) settleStep();
      else if (msg.what == 20) flingStep(msg.getData());
    }
  };

  protected Scroller(Picker picker)
  {
    this.picker = picker;
  }

  protected abstract float getElementSize();

  protected abstract void applyOffset(int offset);

  /** Velocity along this scroller's direction. */
  protected abstract float getVelocity(Bundle data);

  protected abstract void putVelocity(Bundle data, float velocity);

  public Handler getScrollHandler()
  {
    return scrollHandler;
  }

  /** Scrolls to a drag distance counted from the touch down. */
  public void scroll(int distance)
  {
    // With size 100 and base 0, scroll(250) moves the selection +2 and leaves offset 50 and base
    // 200; scroll(270) then only shows offset 70.
    base += moveTo(distance - base);
  }

  /** Returns the pixels turned into selection moves. */
  private float moveTo(float position)
  {
    float size = getElementSize();
    float moved = 0;
    // Before layout the size is 0, so no moves happen and the whole position becomes the offset.
    if (size > 0)
    {
      while (position >= size)
      {
        picker.moveBy(1);
        position -= size;
        moved += size;
      }
      while (position <= -size)
      {
        picker.moveBy(-1);
        position += size;
        moved -= size;
      }
    }
    offset = position;
    applyOffset((int) position);
    return moved;
  }

  /** Stops any animation; the next drag goes on from the offset shown now. */
  public void stop()
  {
    scrollHandler.removeMessages(10);
    scrollHandler.removeMessages(20);
    // A new drag starting from distance 0 then resumes at the current offset.
    base = -offset;
  }

  /** Stops and shows the selected element unscrolled. */
  public void reset()
  {
    stop();
    base = 0;
    moveTo(0);
  }

  /** Snaps to the element nearest to the middle. */
  public void settle()
  {
    scrollHandler.removeMessages(20);
    float size = getElementSize();
    // With size 100, offset 70 is past the midpoint, so the selection moves +1 and the offset
    // becomes -30.
    if (offset > size / 2) { picker.moveBy(1); offset -= size; }
    else if (offset < -size / 2) { picker.moveBy(-1); offset += size; }
    applyOffset((int) offset);
    scrollHandler.removeMessages(10);
    scrollHandler.sendEmptyMessage(10);
  }

  private void settleStep()
  {
    // Shrinks the offset 40% every 16 ms and snaps it to 0 below 2 pixels: -30, -18, -10.8, -6.5,
    // -3.9, -2.3, -1.4, then 0, at which point the picker is told its position changed.
    offset = Math.abs(offset) < 2 ? 0 : offset * 0.6f;
    applyOffset((int) offset);
    // Keeps the drag base matching the offset, as stop does.
    base = -offset;
    if (offset != 0)
      scrollHandler.sendEmptyMessageDelayed(10, 16);
    else
      picker.notifyPositionChanged();
  }

  private void flingStep(Bundle data)
  {
    long now = SystemClock.uptimeMillis();
    float velocity = getVelocity(data);
    // The message must carry lastTime, the uptime of the previous step.
    float elapsed = (now - data.getLong("lastTime")) / 1000f;
    // Contents follow the finger, so a positive velocity scrolls back.
    moveTo(offset - velocity * elapsed);
    velocity *= 0.9f;
    // Velocity falls 10% per step, so 1000 px/s drops below 50 after 29 steps, about half a second
    // at 16 ms apart.
    if (Math.abs(velocity) < 50)
    {
      settle();
      return;
    }
    Message message = Message.obtain();
    message.what = 20;
    Bundle next = message.getData();
    next.putAll(data);
    putVelocity(next, velocity);
    next.putLong("lastTime", now);
    scrollHandler.sendMessageDelayed(message, 16);
  }
}
