/*
 * An abstract pairing of a fragment class with a target class, both supplied by subclasses.
 */
package com.drabedex.hiit.lib.navigation;

public abstract class FragmentClassPair
{
  public abstract Class<?> getFragmentClass();

  public abstract Class<?> getTargetClass();
}
