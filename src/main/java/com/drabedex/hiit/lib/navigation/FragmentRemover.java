/*
 * FragmentChanger posts this Runnable when leaving a workout index. It stops the task of the
 * fragment in the main container, then removes that fragment.
 */
package com.drabedex.hiit.lib.navigation;

import com.drabedex.hiit.lib.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabedex.task.countdown.TaskStateListener;

final class FragmentRemover implements Runnable
{
  final FragmentManager fragmentManager;

  FragmentRemover(FragmentManager fragmentManager)
  {
    this.fragmentManager = fragmentManager;
  }

  @Override
  public final void run()
  {
    Fragment fragmentToRemove = fragmentManager.findFragmentById(R.id.voif_tuuDpxqtll);
    // Only fragments that implement TaskStateListener are touched. An empty container or any other
    // fragment is left alone, because instanceof is false for null.
    if (fragmentToRemove instanceof TaskStateListener)
    {
      ((TaskStateListener) fragmentToRemove).onTaskStopped();
      // The task is stopped before the removal is tried, so the countdown ends even if the commit
      // below fails. In that case the exception is printed and the stopped fragment stays in
      // place.
      try
      {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragmentToRemove);
        transaction.commit();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
