package com.drabedex.hiit.lib.update;

public interface ProgressListener
{
  void onComplete();
  void onProgress(int progress);
}
