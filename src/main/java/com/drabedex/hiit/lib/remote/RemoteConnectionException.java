/*
 * A checked exception; the no-argument form leaves its message null.
 */
package com.drabedex.hiit.lib.remote;

public final class RemoteConnectionException extends Exception
{
  public RemoteConnectionException()
  {

  }

  public RemoteConnectionException(String name)
  {
    super(name);
  }
}
