/*
 * Holds two no-argument callbacks that an implementer answers on each mode change.
 */
package com.drabedex.android.app;

/**
 * A host told when a screen switch enters or leaves the fullscreen workout mode.
 */
public interface FullscreenCallbacks
{
	void onFullscreenEntered();

	void onFullscreenExited();
}
