/*
 * Passes the application-wide config from HiitApplication.getInstance() to the ConfigWrapper
 * superclass and keeps the given activity in a field.
 */
package com.drabedex.hiit.lib.navigation;

import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.application.ConfigWrapper;
import com.drabedex.hiit.lib.application.HiitApplication;

public final class ActivityHolder extends ConfigWrapper
{
  private FragmentActivity activity;

  public ActivityHolder(FragmentActivity activity)
  {
    super(HiitApplication.getInstance().config);
    this.activity = activity;
  }
}
