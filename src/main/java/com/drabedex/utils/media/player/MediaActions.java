package com.drabedex.utils.media.player;

import android.content.Context;

/**
 * Plays a sound for a preview: a bundled raw resource, or a file path or URI.
 */
public interface MediaActions
{
  void playResource(int resId);

  void playSound(String path, Context context);
}
