/*
 * An empty RemoteMarker implementation with no members of its own.
 */
package com.drabedex.hiit.lib.remote;

public final class DefaultRemote implements RemoteMarker
{
}
