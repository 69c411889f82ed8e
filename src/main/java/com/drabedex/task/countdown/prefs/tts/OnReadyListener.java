/*
 * Called at the end of TtsEngineFragment.onCreateView, once its preference rows exist.
 */
package com.drabedex.task.countdown.prefs.tts;

public interface OnReadyListener {
	void onReady();
}
