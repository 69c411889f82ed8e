/*
 * A Runnable whose run does nothing; it only keeps the Context it was given.
 */
package com.drabedex.hiit.lib.navigation;

import android.content.Context;

final class EmptyRunnable implements Runnable
{
  final Context context;

  EmptyRunnable(Context context)
  {
    this.context = context;
  }

  @Override
  public final void run()
  {
  }
}
