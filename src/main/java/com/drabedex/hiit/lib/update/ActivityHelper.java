/*
 * Static helpers for activities. One finishes an activity unless it vetoes that through
 * FinishInterceptor. The other finds the fragment on screen, trying container R.id.voif_tuuDpxqtll
 * first and then android.R.id.content.
 */
package com.drabedex.hiit.lib.update;

import com.drabedex.hiit.lib.R;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.utils.system.android.activity.ActivityUtils;

public final class ActivityHelper
{
  public static void finishActivity(Activity activity)
  {
    // Activities without FinishInterceptor always finish. Those that implement it finish only when
    // isFinishBlocked returns false.
    if(!(activity instanceof FinishInterceptor) ||
       !((FinishInterceptor)activity).isFinishBlocked())
    {
      // Before finishing, stops the service whose class the application config returns from
      // getThirdActivity.
      activity.stopService(new Intent(activity, HiitApplication.getInstance().config.getThirdActivity()));
      activity.finish();
      ActivityUtils.applyExitTransition(activity);
    }
  }

  public static Fragment getCurrentFragment(FragmentActivity fragmentActivity)
  {
    Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
    if(fragment == null)
      fragment = fragmentActivity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    return fragment;
  }
}
