/*
 * On a long press of the previous button, sets the rewinding flag and posts the rewind task at
 * once, so the countdown steps back repeatedly.
 */
package com.drabedex.task.countdown;

import android.view.View;

final class PrevLongClickListener implements View.OnLongClickListener
{
  final CountdownTaskFragment fragment;

  PrevLongClickListener(CountdownTaskFragment fragment)
  {
    this.fragment = fragment;
  }

  public final boolean onLongClick(View view)
  {
    this.fragment.rewinding = true;
    this.fragment.handler.post(this.fragment.rewindRunnable);
    return false;
  }
}
