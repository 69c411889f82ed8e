/*
 * The constructor builds a cancelable horizontal progress dialog whose maximum covers every
 * sequence and stage key, and onPreExecute shows it. In the background, each key's sound is loaded
 * into the shared MediaPlayer, either from a raw resource or from a stored path, and its name and
 * success are recorded in a VoiceState while the task publishes 1-based progress. A running flag
 * can be cleared by task cancellation or by the dialog's cancel listener, and the loop checks it
 * before each key. onPostExecute dismisses the dialog and then, unless cancelled, either lists the
 * failed sound names in a TextDialog or calls the listener's onStageDone. Context and listener are
 * held weakly, so onPostExecute checks both before use.
 */
package com.drabedex.hiit.lib.audio;

import com.drabedex.hiit.lib.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.workout.whistle.WhistleListener;
import com.drabedex.hiit.lib.voice.VoiceState;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Measures the duration of every configured sound on a background thread, saves each through
 * WhistleDurations and reports which failed. Result slots hold the sequence keys first, then the
 * stage sound keys.
 */
public final class AudioLoadTask extends AsyncTask<Integer, Integer, Void>
{
	WeakReference<Context> contextRef;
	private WeakReference<WhistleListener> listenerRef;
	/**
	 * Shared with AudioCancelListener, which clears it on the UI thread; prepareFiles reads it
	 * before each key, so a cancel takes effect at the next key rather than in the middle of a
	 * measurement.
	 */
	boolean running = true;
	ProgressDialog progressDialog;

	AudioSettings settings;
	MediaPlayer player;
	WhistleDurations whistleDurations;

	/**
	 * One slot per key across both key arrays; enabled stays true only if every measured key
	 * returned a nonzero duration.
	 */
	VoiceState results;

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected final Void doInBackground(Integer... params)
	{
		return doInBg();
	}

	@Override
	protected final void onProgressUpdate(Integer... values)
	{
		super.onProgressUpdate(values);
		// The number of keys finished so far, on the same scale as the maximum set in the
		// constructor.
		int count = values[0];
		progressDialog.setProgress(count);
	}

	@Override
	protected final void onCancelled()
	{
		super.onCancelled();
		running = false;
	}

	/**
	 * Resets the shared player, loads the stored file and prepares it synchronously, returning its
	 * duration in milliseconds; any caught failure returns 0, which prepareFiles treats as a
	 * failed sound.
	 */
	private int getDurationFromPath(String path)
	{
		try
		{
			// The same player is reused for every key, and setDataSource is only valid on a reset
			// or idle player.
			player.reset();
			player.setDataSource(path);
			player.prepare();
			return player.getDuration();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached only after one of the caught exceptions.
		return 0;
	}

	/**
	 * Same contract as getDurationFromPath, but for a raw resource id; the descriptor's offset and
	 * length select the sound inside the package file.
	 */
	private int getDurationFromResource(int res)
	{
		AssetFileDescriptor afd = null;
		try
		{
			player.reset();
			afd = contextRef.get().getResources().openRawResourceFd(res);
			// A null descriptor counts as a failed sound.
			if (afd == null)
				return 0;

			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

			// The player has taken the descriptor by this point, so it can be closed before
			// prepare.
			afd.close();
			// already closed, so the cleanup below must not close it again
			afd = null;
			player.prepare();
			return player.getDuration();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closes the descriptor only if a failure happened between opening it and the close
			// above.
			try
			{
				if (afd != null)
					afd.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * The context is later cast to FragmentActivity in onPostExecute, so it has to be one.
	 */
	public AudioLoadTask(MediaPlayer mp, WhistleListener readyToStartListener, Context context)
	{
		this.contextRef = new WeakReference<Context>(context);
		this.listenerRef = new WeakReference<WhistleListener>(readyToStartListener);

		player = mp;

		settings = AudioSettings.getInstance(this.contextRef.get());
		whistleDurations = WhistleDurations.getInstance(this.contextRef.get().getApplicationContext());

		// With 5 sequence keys and 4 stage keys the maximum is 9, which equals the last progress
		// value published when nothing is cancelled.
		int total = PrefKeys.SequenceKeys.eventKeys.length + PrefKeys.StageSoundKeys.others.length;

		progressDialog = new ProgressDialog(contextRef.get());
		progressDialog
				.setMessage(LocalizedStrings.getString(
						R.string.loadingMessage,
						contextRef.get()));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(total);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(true);

		// Lets a back press or an outside tap on the dialog stop the loop through the running
		// flag.
		progressDialog.setOnCancelListener(new AudioCancelListener(this));

	}

	private Void doInBg()
	{
		try
		{
			// An interrupt only ends the 400 ms pause early; the measuring still runs.
			Thread.sleep(400);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}

		results = new VoiceState();
		// Both arrays are sized to hold the two key sets one after the other, matching the offsets
		// passed to prepareFiles.
		results.flags = new boolean[PrefKeys.SequenceKeys.eventKeys.length
				+ PrefKeys.StageSoundKeys.others.length];
		results.names = new String[PrefKeys.SequenceKeys.eventKeys.length
				+ PrefKeys.StageSoundKeys.others.length];
		// Starts true and is cleared by the first key that fails.
		results.enabled = true;

		prepareFiles(0,
				LocalizedStrings.getStringArray(R.array.sequenceSoundNames,
						contextRef.get()), PrefKeys.SequenceKeys.eventKeys);
		// Stage sound results start right after the sequence slots. With 5 sequence keys, the first
		// stage sound key lands in slot 5.
		prepareFiles(
				PrefKeys.SequenceKeys.eventKeys.length,
				LocalizedStrings.getStringArray(R.array.navigationSoundNames,
						contextRef.get()), PrefKeys.StageSoundKeys.others);

		try
		{
			Thread.sleep(400);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * Names and keys must line up index by index, and offset places this key set's results after
	 * those of earlier sets.
	 */
	private void prepareFiles(int offset, String[] names, String[] keys)
	{
		if (names.length != keys.length)
			throw new IllegalStateException("Keys and names length must be equal: " + names.length
					+ "!=" + keys.length);

		for (int i = 0; i < keys.length; i++)
		{
			// On cancel, the remaining slots keep their default false and null values, and
			// onPostExecute skips its report because running is false.
			if (isCancelled() || !running)
			{
				running = false;
				break;
			}
			results.names[i + offset] = names[i];
			int duration = 0;
			// A true flag, which is also the default when none is stored, selects the built-in raw
			// sound; false selects the user's stored path.
			if (settings.getFlag(keys[i]))
			{
				duration = getDurationFromResource(settings.getDefaultValue(keys[i]));
			}
			else
			{
				duration = getDurationFromPath(settings.getSound(keys[i]));
			}

			// A zero duration, whether from a caught failure or from a sound the player reports as
			// zero length, marks the key as failed.
			if (duration != 0)
			{
				whistleDurations.saveSeconds(keys[i], duration);
				results.flags[i + offset] = true;
			}
			else
			{
				results.flags[i + offset] = false;
				results.enabled = false;
			}
			// Progress is 1-based: with offset 5 and i = 0, the dialog shows 6.
			publishProgress(i + offset + 1);
		}
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		try
		{
			// Dismiss errors are printed rather than thrown, so the result handling below still
			// runs.
			if (progressDialog != null)
				progressDialog.dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Reports only for a run that went through every key.
		if (!isCancelled() && running)
		{
			if (!results.enabled)
			{
				StringBuilder b = new StringBuilder();
				// Appends one "\n- name" line for each failed slot; failures at slots 1 and 6 add
				// two lines.
				for (int i = 0; i < results.flags.length; i++)
				{
					if (!results.flags[i])
					{
						b.append("\n- " + results.names[i]);
					}
				}

				// The activity may have been collected or may be finishing, and showing a dialog
				// then is skipped.
				if (contextRef != null && contextRef.get() != null
						&& !((FragmentActivity) contextRef.get()).isFinishing())
				{
					try
					{
						TextDialog dialogF = TextDialog
								.newInstance(
										LocalizedStrings
												.getString(
														R.string.loadErrorTitle,
														contextRef.get()),
										LocalizedStrings
												.getString(
														R.string.loadErrorMessage,
														contextRef.get()) + b.toString());
						dialogF.positiveText = LocalizedStrings.getString(
								R.string.loadErrorButton, contextRef.get());
						// show can throw IllegalStateException when the activity's state is
						// already saved; it is caught below.
						dialogF.show(((FragmentActivity) contextRef.get())
								.getSupportFragmentManager(), "u");
					}
					catch (IllegalStateException e)
					{
						e.printStackTrace();
					}
				}

			}
			else if (contextRef != null && contextRef.get() != null
					&& !((FragmentActivity) contextRef.get()).isFinishing() && listenerRef != null
					&& listenerRef.get() != null)
				listenerRef.get().onStageDone();
		}
	}

}
