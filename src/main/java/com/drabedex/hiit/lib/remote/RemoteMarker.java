/*
 * A marker interface with no methods, implemented by DefaultRemote.
 */
package com.drabedex.hiit.lib.remote;

public interface RemoteMarker
{
}
