/*
 * Checked exception with a fixed message, so callers must catch or declare it.
 */
package com.drabedex.utils.changelog;

/**
 * No version was saved by an earlier check.
 */
public final class VersionNotFoundException extends Exception
{
  public VersionNotFoundException()
  {
    super("No saved app version");
  }
}
