/*
 * Keeps the fragment's stage in step with the page the ViewPager selects. On each selection it
 * sets the stage, calls onStageChanged, tells the page left behind that it was cancelled, and
 * pushes the elapsed time to the new page. It then enables the step buttons to suit the new
 * position.
 */
package com.drabedex.task.countdown;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.drabedex.task.countdown.view.CountdownCallbacks;

final class PageChangeListener implements ViewPager.OnPageChangeListener
{
  final CountdownTaskFragment fragment;
  /** The page shown before the selection; the pager starts on page 0. */
  private int lastPage;
  
  PageChangeListener(CountdownTaskFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onPageScrollStateChanged(int state)
  {
  }
  
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }
  
  public final void onPageSelected(int position)
  {
    // Positions are 0-based and stages are 1-based.
    fragment.stage = position + 1;
    fragment.onStageChanged();
    if (lastPage != position)
    {
      // The page shown before is told it was left, whatever the direction of the move.
      Fragment frag = fragment.pagerAdapter.getFragment(lastPage);
      lastPage = position;
      if ((frag instanceof CountdownCallbacks))
      {
        CountdownCallbacks counterFrag = (CountdownCallbacks)frag;
        if (counterFrag != null) {
          counterFrag.onCancel();
        }
      }
    }
    fragment.updateCurrentFragment();
    // The last-stage test comes first, so a single stage gets next disabled and previous enabled;
    // a middle stage also re-enables start.
    if (fragment.stage == fragment.getStages().getStageCount())
    {
      fragment.nextButton.setEnabled(false);
      fragment.prevButton.setEnabled(true);
    }
    else if (fragment.stage == 1)
    {
      fragment.nextButton.setEnabled(true);
      fragment.prevButton.setEnabled(false);
    }
    else
    {
      fragment.nextButton.setEnabled(true);
      fragment.startButton.setEnabled(true);
      fragment.prevButton.setEnabled(true);
    }
  }
}
