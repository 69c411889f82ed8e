/*
 * Stops an AudioLoadTask's measuring loop when its progress dialog is cancelled, by clearing the
 * task's running flag.
 */
package com.drabedex.hiit.lib.audio;

import android.content.DialogInterface;

final class AudioCancelListener implements DialogInterface.OnCancelListener
{
	final AudioLoadTask	task;

	AudioCancelListener(AudioLoadTask task)
	{
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		task.running = false;
	}

}
