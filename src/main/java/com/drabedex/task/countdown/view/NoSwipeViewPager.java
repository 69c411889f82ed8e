/*
 * Turns off touch paging entirely: both handlers return false, so touches are never taken from
 * child views nor consumed, and only code can change the page.
 */
package com.drabedex.task.countdown.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that only moves through setCurrentItem: swipes are ignored, so the countdown alone
 * chooses the page.
 */
public class NoSwipeViewPager extends ViewPager
{
  public NoSwipeViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    return false;
  }
}
