/*
 * Receives the outcome of an update check and changelog download.
 */
package com.drabedex.utils.changelog;

public interface UpdateCallback 
{
  void onUpdateAvailable(VersionInfo versionInfo);
  void onError();
  void onRetry();
  void onUpToDate();
}
