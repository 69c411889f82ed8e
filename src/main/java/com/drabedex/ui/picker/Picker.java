/*
 * A hand-drawn wheel picker. An adapter supplies elements, and layoutElements places a window of
 * them around selectedIndex. draw paints that window clipped to the padded bounds, and
 * onTouchEvent turns touches into drags, flings, settles, or a double tap that activates keyboard
 * input. The orientation chosen in the constructor fixes the scroller type, the foreground
 * nine-patch and the separator direction, and the foreground's padding defines the inner area.
 * selectedIndex, elements, focusedElement and alpha are shared between layout, drawing and the
 * handler. An adapter must be set before selection, layout or drawing can work.
 */
package com.drabedex.ui.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.drabedex.ui.picker.keyboard.KeyboardController;
import com.drabedex.ui.picker.keyboard.KeyboardState;
import com.drabedex.ui.picker.keyboard.KeyboardView;

public class Picker extends View
{
  public Picker(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);

    // Attribute slots read below: 0 is the visible count (default 3, which replaces the field
    // default of 5), 1 is the keyboard view id (default 0), and 2 is the Orientation ordinal
    // (default 0).
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.Picker);

    keyboardViewId = typedArray.getResourceId(1, 0);
    orientation    = Orientation.values()[typedArray.getInt(2, 0)];
    visibleCount   = typedArray.getInt(0, 3);
    typedArray.recycle();
    // The style must exist before setForegroundDrawableResId, which writes into it.
    style          = new PickerStyle(context);

    if(isHorizontal())
      setForegroundDrawableResId(R.drawable.picker_horizontal_foreground);
    else
      setForegroundDrawableResId(R.drawable.picker_vertical_foreground);

    if (isHorizontal())
      scroller = new HorizontalScroller(this);
    else
      scroller = new VerticalScroller(this);

    // The scroller has to be built for the same orientation that onTouchEvent later casts it to.
    touchController = new TouchController(this, context);
  }


  // =========================
  // Final
  // =========================
  final void notifyPositionChanged()
  {
    Log.i("Picker", "callPositionChangedListener : " + selectedIndex);
    // lastPosition starts at -1, so the first report of a valid index always goes out. Repeats of
    // the same index are dropped, and the listener hears only real changes.
    if ((changeListener != null) && (lastPosition != selectedIndex))
    {
      lastPosition = selectedIndex;
      changeListener.onPickerChanged(this, selectedIndex);
    }
  }

  /** Wraps an index into the adapter's range. */
  private int wrapIndex(int index)
  {
    int count = adapter.getCount();
    int wrapped = index % count;
    // Java's % keeps the dividend's sign, so a negative index is shifted up. With count 10, -2
    // becomes 8 and 12 becomes 2.
    if (wrapped < 0) wrapped += count;
    return wrapped;
  }

  /** ===========================================================================================
   * View stuff
   */
  boolean              scrollBarsAwake  = false;

  @Override
  protected boolean awakenScrollBars()
  {
    // The framework's scrollbar fade is replaced by this flag, which starts false.
    return scrollBarsAwake;
  }

  // =========================
  // Position
  // =========================
  private Orientation      orientation;
  private float            elementHeight;
  private float            elementWidth;
  private int visibleCount = 5;
  private int keyboardViewId;
  private   Scroller       scroller;
  private   RectF          bounds;

  public float getElementHeight()
  {
    return elementHeight;
  }

  public float getElementWidth()
  {
    return elementWidth;
  }

  public final boolean isHorizontal()
  {
    return orientation == Orientation.HORIZONTAL;
  }

  private int getHorizontalDrawablePadding()
  {
    return style.padding.left + style.padding.right;
  }

  public Scroller getScroller()
  {
    return scroller;
  }

  private int getVerticalDrawablePadding()
  {
    return style.padding.top + style.padding.bottom;
  }


  public void layoutElements()
  {
    int width  = getWidth();
    int height = getHeight();

    // Nothing is laid out until an adapter exists and the view has a real size, so elements,
    // bounds and the sizes keep their previous values.
    if (adapter == null || width == 0 || height == 0)
    {
      return;
    }

    float         elementWidth, elementHeight;
    PickerElement visible[] = getVisibleElements();

    width -= getHorizontalDrawablePadding();
    height -= getVerticalDrawablePadding();

    final float innerWidth  = width;
    final float innerHeight = height;

    float startX = style.padding.left;
    float startY = style.padding.top;

    // bounds is the padded inner rectangle in view coordinates. draw clips to it, so drawing
    // relies on a layout having run here first.
    bounds = new RectF(startX, startY, getWidth() - style.padding.right, getHeight() - style.padding.bottom);

    if (isHorizontal())
    {
      elementWidth  = innerWidth / visibleCount;
      // The window starts one slot before the padded edge. With height 300, no padding and
      // visibleCount 3, each slot is 100 high and the five built elements sit at y -100, 0, 100,
      // 200 and 300, which puts the selection (third built) at 100, the middle visible slot.
      startX -= (1) * elementWidth;

      elementHeight = innerHeight;
    }
    else
    {
      elementWidth = innerWidth;

      elementHeight = innerHeight / visibleCount;
      startY -= (1) * elementHeight;
    }

    PickerElement focused = null;
    for (PickerElement e : visible)
    {
      e.setBounds(startX, startY, startX + elementWidth, startY + elementHeight);

      if (isHorizontal())
        startX += elementWidth;
      else
        startY += elementHeight;

      // The focused element is matched by adapter index. If the window repeats an index because
      // the adapter is short, the last match wins.
      if (e.getIndex() == selectedIndex) focused = e;
    }

    focusedElement = focused;

    elements = visible;

    // The sizes are stored only after all elements are placed.
    this.elementHeight = elementHeight;
    this.elementWidth = elementWidth;
  }

  private PickerElement[] elements        = new PickerElement[0];
  private PickerElement   focusedElement;

  /**
   * visible elements around the selected one
   */
  public PickerElement[] getVisibleElements()
  {
    final int                     position       = selectedIndex;
    // Two elements beyond the visible ones are built so partly scrolled neighbours exist. With
    // visibleCount 3 and selection 0 this gives 5 elements for indices -2..2, wrapped to the
    // adapter range; with visibleCount 4 it gives 6 for indices -3..2.
    final int                     builtCount =
      visibleCount + 2;
    final int                     countBefore = (int) (builtCount * 0.5f);

    // max is inclusive, so the loop builds exactly builtCount elements, starting countBefore
    // positions before the selection.
    final int               max     = position - countBefore + builtCount - 1;
    PickerElement built[] = new PickerElement[builtCount];

    int c = 0;
    for (int i = position - countBefore; i <= max; i++)
    {
      int j = wrapIndex(i);

      built[c] = adapter.getElement(j);
      c++;
    }
    return built;
  }

  // =========================
  // Selected
  // =========================
  private int             lastPosition     = -1;
  private int             selectedIndex    = 0;
  private PickerAdapter   adapter;
  private TouchController touchController;
  private PickerStyle     style;

  public void setSelectedValue(Object value)
  {
    int i =
      adapter.indexOf(value);

    // Any scroll offset is cleared so the new selection is laid out at rest.
    scrollTo(0, 0);

    // The selected flag moves as in moveBy; an index from an adapter since replaced has no flag
    // to clear.
    if (selectedIndex < adapter.getCount()) adapter.getElement(selectedIndex).setSelected(false);
    adapter.getElement(i).setSelected(true);
    selectedIndex = i;

    // Neither this nor moveBy calls notifyPositionChanged, so the listener is informed separately.
    layoutElements();
  }

  public Object getValue()
  {
    return adapter.getElement(selectedIndex).getValue();
  }

  public PickerElement getSelected()
  {
    return adapter.getElement(selectedIndex);
  }

  public int getSelectedIndex()
  {
    return selectedIndex;
  }

  public PickerStyle getStyle()
  {
    return style;
  }


  public final void moveBy(int delta)
  {
    // A delta that wraps back to the same index, such as a multiple of the count, changes nothing.
    // With count 10, index 9 and delta 1, the selection moves to 0.
    int i = wrapIndex(selectedIndex + delta);
    if (i != selectedIndex)
    {
      adapter.getElement(selectedIndex).setSelected(false);
      adapter.getElement(i).setSelected(true);
      selectedIndex = i;

      layoutElements();
    }
  }

  // ==========
  // Changed Listener
  // ==========
  private PickerChangeListener changeListener;

  public void setPickerChangedListener(PickerChangeListener l)
  {
    this.changeListener = l;
  }

  // ==========
  // Selected
  // ==========
  private static String labels[]  = new String[5];
  /**
   * PickerHandler receives message 0, which showElements restarts.
   */
  private        Handler handler  = new PickerHandler(this);
  /**
   * The text alpha applied to non-focused elements while keyboard input is active.
   */
  int             alpha            = 255;

  /**
   * Restores full opacity and restarts the handler.
   */
  public final void showElements()
  {
    alpha = 255;

    // Removing the pending message first leaves at most one message 0 in the queue.
    handler.removeMessages(0);
    handler.sendEmptyMessage(0);
  }

  // =========================
  // Adapter
  // =========================
  public PickerAdapter getAdapter()
  {
    return adapter;
  }

  public void setAdapter(PickerAdapter adapter)
  {
    this.adapter = adapter;
    // The adapter gets a back reference to this picker. No relayout happens here, so the new
    // elements appear after the next layout pass.
    this.adapter.picker = this;
  }

  // =========================
  // Draw
  // =========================
  public void setForegroundDrawableResId(int resId)
  {
    // The resource must be a nine-patch because of the cast. Its content padding becomes
    // style.padding, which sets the inner area for both layout and measuring.
    style.foreground = (NinePatchDrawable) getResources().getDrawable(resId);
    style.padding = new Rect();
    style.foreground.getPadding(style.padding);
  }

  @Override
  public void draw(Canvas canvas)
  {
    super.draw(canvas);

    int scrollX = getScrollX();
    int scrollY = getScrollY();

    // фоновая картинка области внутренности пикера
    if (style.background != null)
    {
      // Both scroll offsets are zero only when their bitwise OR is zero. Otherwise the canvas is
      // shifted by the scroll so the background stays fixed while the content scrolls.
      if ((scrollX | scrollY) == 0)
      {
        style.background.draw(canvas);
      }
      else
      {
        canvas.translate(scrollX, scrollY);
        style.background.draw(canvas);
        canvas.translate(-scrollX, -scrollY);
      }
    }

    canvas.save();
    // The clip is offset by the scroll so it stays over the same on-screen area as the content
    // moves.
    canvas.clipRect(bounds.left + scrollX, bounds.top + scrollY, bounds.right + scrollX, bounds.bottom + scrollY);

    // цикл отрисовки каждого элемента
    if (isHorizontal())
    {
      boolean       inputAttached = isInputAttached();


      for (PickerElement e : elements)
      {
        // Each element draws in its own coordinates, so the canvas is moved to its top-left corner
        // and moved back afterwards.
        canvas.translate(e.left, e.top);


        if (inputAttached)
        {
          if (e == focusedElement)
          {
            // While keyboard input is active, the input draws in place of the focused element, and
            // the other elements use the fading alpha.
            pickerInput.draw(canvas, e.getWidth(), e.getHeight());
          }
          else
          {
            style.textPaint.setAlpha(alpha);
            e.draw(canvas);
          }

        }
        else
        {
          // textPaint is shared through the style, so full opacity has to be restored whenever
          // input is not active.
          style.textPaint.setAlpha(255);
          e.draw(canvas);
        }

        // A separator is drawn on each element's leading edge: the left edge when horizontal, the
        // top edge when vertical.
        canvas.drawLine(0, 0, 0, e.getHeight(), style.linePaint);
        canvas.translate(-e.left, -e.top);
      }

    }
    else
    {
      boolean inputAttached = isInputAttached();


      for (PickerElement e : elements)
      {
        canvas.translate(e.left, e.top);

        if (inputAttached)
        {
          if (e == focusedElement)
          {
            pickerInput.draw(canvas, e.getWidth(), e.getHeight());
          }
          else
          {
            style.textPaint.setAlpha(alpha);
            e.draw(canvas);
          }

        }
        else
        {
          style.textPaint.setAlpha(255);
          e.draw(canvas);
        }

        canvas.drawLine(0, 0, e.getWidth(), 0, style.linePaint);
        canvas.translate(-e.left, -e.top);

      }

    }

    // The foreground is drawn after the clip is restored, so it covers the whole view and frames
    // the elements.
    canvas.restore();

    // бордюрная картинка области внутренности пикер
    if (style.foreground != null)
    {
      if ((scrollX | scrollY) == 0)
      {
        style.foreground.draw(canvas);
      }
      else
      {
        canvas.translate(scrollX, scrollY);
        style.foreground.draw(canvas);
        canvas.translate(-scrollX, -scrollY);

      }
    }
  }

  /** Disable dispatch draw. */
  @Override
  protected void dispatchDraw(Canvas canvas)
  {
  }


  // =========================
  // Input stuff
  // =========================
  private KeyboardView   keyboardView;
  private PickerInput    pickerInput;

  public PickerInput getPickerInput()
  {
    return pickerInput;
  }

  public void setPickerInput(PickerInput pickerInput)
  {
    this.pickerInput = pickerInput;
    pickerInput.picker = this;
    // The input draws with a copy of the style's text paint, so its left alignment and stroke
    // width do not change how elements draw.
    pickerInput.paint = new Paint(getStyle().textPaint);
    pickerInput.paint.setTextAlign(Paint.Align.LEFT);
    pickerInput.paint.setStrokeWidth(2);
  }

  public TouchController getTouchController()
  {
    return touchController;
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();

    // A keyboard is looked up only when an input is set and the picker is visible at attach time.
    if (pickerInput != null && getVisibility() == View.VISIBLE)
    {
      boolean   inGroup = false;
      ViewParent root = getParent();
      if (root != null)
      {
        if (root instanceof ViewGroup) inGroup = true;
      }

      // Search the parents for the keyboard
      KeyboardView keyboard = null;
      while (inGroup && root instanceof ViewGroup)
      {
        // findViewById searches the whole subtree of each ancestor, so the nearest ancestor that
        // contains the keyboard id wins.
        View found = ((ViewGroup) root).findViewById(keyboardViewId);
        if (found != null)
        {
          keyboard = (KeyboardView) found;
          break;
        }
        else
        {
          root = root.getParent();
        }
      }


      if (keyboard != null) keyboard.setUseDarkTheme(getStyle().darkTheme);
      keyboardView = keyboard;
      if (keyboardView != null)
      {
        pickerInput.keyboardController = keyboardView.controller;
        // The contains check stops repeated attaches from registering the same input twice.
        if (!pickerInput.keyboardController.inputs.contains(pickerInput))
          pickerInput.keyboardController.inputs.add(pickerInput);
        // The keyboard takes the picker's text color, and its theme follows style.darkTheme.
        keyboardView.setTextColor(pickerInput.getPicker().getStyle().textPaint.getColor());
      }

    }
  }


  private boolean isInputAttached()
  {
    if (pickerInput != null)
    {
      if (pickerInput.keyboardController != null)
      {
        // Input counts as attached only while the keyboard controller's active input is this
        // picker's own input.
        if (pickerInput.keyboardController.state.activeInput == pickerInput) return true;
      }
    }
    return false;
  }

  // =========================
  // Core
  // =========================


  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    // The foreground covers the full view, while elements are placed inside its padding.
    style.foreground.setBounds(0, 0, getWidth(), getHeight());
    layoutElements();
  }


  @Override
  protected int getSuggestedMinimumHeight()
  {
    int h  = style.foreground.getMinimumHeight();
    int contentSize = 0;

    if (adapter != null)
    {
      if (!isHorizontal())
      {
        // When vertical, the tallest of the first visibleCount elements is used for every slot.
        // Heights 40, 48 and 44 with visibleCount 3 give 144 plus the vertical padding, unless the
        // foreground's minimum is larger.
        for (int i = 0; i < visibleCount; i++)
        {
          contentSize = Math.max(contentSize, adapter.getElement(i).getMinimumHeight());
        }

        contentSize *= visibleCount;
      }
      else
      {
        contentSize = adapter.getElement(0).getMinimumHeight();
      }
    }

    return Math.max(h, contentSize + getVerticalDrawablePadding());
  }

  @Override
  protected int getSuggestedMinimumWidth()
  {
    int w  = style.foreground.getMinimumWidth();
    int contentSize = 0;

    if (adapter != null)
    {
      if (isHorizontal())
      {
        // подсчёт максимальной ширины
        final int count = adapter.getCount();
        int       widest = 0;
        // When horizontal, the widest of the last visibleCount elements sets the slot width, which
        // is multiplied by visibleCount.
        for (int i = count - visibleCount; i < count; i++)
        {
          widest = Math.max(widest, adapter.getElement(i).getMinimumWidth());
        }

        contentSize = widest * visibleCount;
      }
      else
      {
        contentSize = adapter.getElement(0).getMinimumWidth();
      }
    }

    return Math.max(w, contentSize + getHorizontalDrawablePadding());
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus)
  {
    super.onWindowFocusChanged(hasWindowFocus);
    // Scroll state is reset whenever window focus or visibility changes.
    scroller.reset();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility)
  {
    super.onWindowVisibilityChanged(visibility);
    scroller.reset();
  }

  @Override
  public boolean onCheckIsTextEditor()
  {
    // The view reports itself to the framework as a text editor.
    return true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The measure specs are ignored, and the view always asks for its suggested minimum size.
    final int width = getSuggestedMinimumWidth();
    final int height = getSuggestedMinimumHeight();
    setMeasuredDimension(width, height);
  }

  // =========================
  // TouchStuff
  // =========================
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    TouchController controller = touchController;
    int             x          = (int) event.getX();
    int             y          = (int) event.getY();

    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      // A new touch first deactivates any active keyboard input, even when it turns out to be a
      // double tap that activates it again.
      if (controller.picker.isInputAttached())
      {
        PickerInput input = controller.picker.pickerInput;
        if (input.keyboardController != null)
        {
          KeyboardController keyboardController = input.keyboardController;
          keyboardController.state.activeInput = null;
          keyboardController.state.activeIndex = -1;
          input.reset();
        }
      }

      // The previous down stays for the double-tap distance check.
      MotionEvent previousDown = controller.downEvent;
      // Message 4 is posted for doubleTapTimeout after every down that is not a double tap, so a
      // pending message means the previous tap was recent.
      boolean hasMessages = controller.handler.hasMessages(4);
      if (hasMessages)
      {
        controller.handler.removeMessages(4);
      }

      if (previousDown != null && controller.previousUpEvent != null && hasMessages)
      {
        MotionEvent down       = previousDown;
        MotionEvent previousUp = controller.previousUpEvent;
        boolean     isDoubleTap;
        // A double tap needs the gap from the previous up to this down to be within the timeout,
        // and the two downs to be closer than the slop. Deltas of 3 and 4 give 25, which is
        // compared against doubleTapSlopSquare.
        if (event.getEventTime() - previousUp.getEventTime() <= doubleTapTimeout)
        {
          int deltaX = (int) down.getX() - (int) event.getX();
          int deltaY = (int) down.getY() - (int) event.getY();
          isDoubleTap = deltaY * deltaY + deltaX * deltaX < controller.doubleTapSlopSquare;
        }
        else
        {
          isDoubleTap = false;
        }

        if (isDoubleTap)
        {
          // A double tap opens the keyboard for this picker
          controller.isDoubleTap = true;
          Picker picker = controller.picker;
          // The double tap clears the scroll, puts the input cursor at 0, shows the keyboard
          // layout and makes this picker's input the active one at its registered index.
          // showElements then restarts the fade at full opacity.
          picker.scrollTo(0, 0);
          PickerInput input = picker.pickerInput;
          input.inputPosition = 0;
          if (input.keyboardController != null)
          {
            input.keyboardController.keyboardLayout.setVisibility(View.VISIBLE);
            KeyboardController keyboardController = input.keyboardController;
            int index = keyboardController.inputs.indexOf(input);
            if (index >= 0)
            {
              KeyboardState state       = keyboardController.state;
              PickerInput   activeInput = (PickerInput) state.controller.inputs.get(index);
              state.activeIndex = index;
              state.setActiveInput(activeInput);
            }
          }
          picker.showElements();
        }
        else
        {
          controller.isDoubleTap = false;
          controller.handler.sendEmptyMessageDelayed(4, doubleTapTimeout);
        }
      }
      else
      {
        controller.isDoubleTap = false;
        controller.handler.sendEmptyMessageDelayed(4, doubleTapTimeout);
      }

      // downEvent is replaced by this down only after the double-tap check.
      controller.downEvent = MotionEvent.obtain(event);
      controller.lastX = x;
      controller.lastY = y;
      // scrollOffset holds the total drag since this down, so it starts at zero.
      controller.scrollOffset.x = 0;
      controller.scrollOffset.y = 0;
      if (controller.velocityTracker == null)
      {
        controller.velocityTracker = VelocityTracker.obtain();
      }
      else
      {
        controller.velocityTracker.clear();
      }
      controller.velocityTracker.addMovement(event);
      // Touching down stops any running fling or settle.
      controller.picker.scroller.stop();
    }
    else if (event.getAction() == MotionEvent.ACTION_UP)
    {
      controller.lastX = 0;
      controller.lastY = 0;
      // The up that ends a double tap neither flings nor settles.
      if (!controller.isDoubleTap)
      {
        // Velocity is in pixels per second. Only the component along the picker's axis decides
        // between a fling and a settle.
        controller.velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = controller.velocityTracker.getXVelocity();
        float yVelocity = controller.velocityTracker.getYVelocity();
        // Speed above 10 along the picker's direction starts a fling. Otherwise the scroller
        // settles onto an element.
        if (Math.abs(controller.picker.isHorizontal() ? xVelocity : yVelocity) > 10.0F)
        {
          // Fling with the velocity limited to +/-3000
          Scroller flingScroller = controller.picker.scroller;
          // Any pending message 10 on the scroll handler is removed before fling message 20 is
          // posted 20 ms later.
          flingScroller.getScrollHandler().removeMessages(10);
          Message message = Message.obtain();
          message.what = 20;
          Bundle data = message.getData();
          data.putFloat("ARG_VELOCITY_Y",
            yVelocity > 0.0F ? Math.min(yVelocity, 3000.0F) : Math.max(yVelocity, -3000.0F));
          data.putFloat("ARG_VELOCITY_X",
            xVelocity > 0.0F ? Math.min(xVelocity, 3000.0F) : Math.max(xVelocity, -3000.0F));
          data.putLong("startTime", SystemClock.uptimeMillis());
          data.putLong("lastTime", SystemClock.uptimeMillis());
          flingScroller.getScrollHandler().sendMessageDelayed(message, 20L);
        }
        else
        {
          controller.picker.scroller.settle();
        }
      }
      // The copy of this up is kept for the next double-tap timing check.
      controller.previousUpEvent = MotionEvent.obtain(event);
    }
    else if (event.getAction() == MotionEvent.ACTION_MOVE)
    {
      if (!controller.isDoubleTap)
      {
        controller.velocityTracker.addMovement(event);
        // The offset accumulates from the down position, and the scroller gets its negative. A
        // drag from y 200 to 230 gives an offset of 30 and a call to scroll(-30).
        controller.scrollOffset.x += x - controller.lastX;
        controller.scrollOffset.y += y - controller.lastY;
        if (controller.picker.isHorizontal())
        {
          ((HorizontalScroller) controller.picker.scroller).scroll(-controller.scrollOffset.x);
        }
        else
        {
          ((VerticalScroller) controller.picker.scroller).scroll(-controller.scrollOffset.y);
        }
      }
      // The last position is updated even during a double tap, so later deltas measure from the
      // current finger position.
      controller.lastY = y;
      controller.lastX = x;
    }
    else if (event.getAction() == MotionEvent.ACTION_CANCEL)
    {
      controller.velocityTracker.recycle();
      // After a cancel the tracker is gone, and the next down obtains a new one.
      controller.velocityTracker = null;
    }
    // Every event is consumed, so the picker receives the whole gesture after its down.
    return true;
  }

  /**
   * Read once from ViewConfiguration and shared by every picker, both for the double-tap window
   * and for the delay of message 4.
   */
  public final static int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
}
