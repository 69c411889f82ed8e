/*
 * Steps the countdown back one stage when the previous button is clicked.
 */
package com.drabedex.task.countdown;

import android.view.View;

final class PrevClickListener implements View.OnClickListener
{
  final CountdownTaskFragment fragment;
  
  PrevClickListener(CountdownTaskFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    fragment.previousStage();
  }
}
