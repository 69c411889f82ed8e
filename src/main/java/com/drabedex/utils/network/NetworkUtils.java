/*
 * Asks ConnectivityManager for the active network and reports whether it is connected.
 */
package com.drabedex.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the system reports it.
 */
public final class NetworkUtils
{
  /**
   * True while an active network is connected.
   */
  public static boolean isConnected(Context context)
  {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing service or no active network counts as not connected, so true needs a connected
    // active network.
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
