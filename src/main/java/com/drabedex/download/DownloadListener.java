/*
 * Reports the two outcomes of a download: a failure without detail, or the saved file path.
 */
package com.drabedex.download;

public interface DownloadListener
{
  void onDownloadFailed();

  void onDownloadFinished(String filePath);
}
