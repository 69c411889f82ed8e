/*
 * Lets an activity veto ActivityHelper.finishActivity by returning true from isFinishBlocked.
 */
package com.drabedex.hiit.lib.update;

public interface FinishInterceptor
{
  boolean isFinishBlocked();
}
