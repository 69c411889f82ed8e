package com.drabedex.utils.changelog;

/**
 * A screen that can run the version check again on request.
 */
public interface Reloadable
{
  void reload();
}
