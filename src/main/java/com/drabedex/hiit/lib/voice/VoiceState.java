/*
 * Plain mutable holder for a voice on/off switch plus arrays of flags and names.
 */
package com.drabedex.hiit.lib.voice;

public final class VoiceState
{
	public boolean enabled;
	public boolean[] flags;
	public String[] names;
}
