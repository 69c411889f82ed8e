/*
 * Holds activity results that arrive while the host is not resumed and drains them once it
 * resumes. onStateChanged drives it. On a resumed event with queued PendingResult entries it posts
 * a task to the handler. On a destroyed event it empties the key set and the object array.
 * PendingResult is a parcelable record of one result's request code, result code and data Intent.
 */
package com.drabedex.android.app.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.SparseArray;

import com.drabedex.android.app.FragmentResultListener;
import com.drabedex.android.app.LifecycleHost;
import com.drabedex.utils.system.android.parcelable.BaseParcelable;
import com.drabedex.utils.system.android.parcelable.ClassParcelableCreator;
import com.drabedex.utils.system.android.parcelable.ParcelField;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class IntentManager implements FragmentResultListener, ActivityResultHandler {
	private HashSet<Object> pendingKeys = new HashSet();
	private SparseArray<Object> pendingObjects = new SparseArray();
	/**
	 * Public so other code can queue results; within this class, entries are removed only by the
	 * task posted in onStateChanged.
	 */
	public ArrayList<PendingResult> pendingResults = new ArrayList();
	private Handler handler = new Handler();
	public LifecycleHost host;
	public Activity activity;

	public final void processPending() {
		Iterator iterator = this.pendingKeys.iterator();

		while (iterator.hasNext()) {
			iterator.next();
		}

	}

	@Override
	public final void onStateChanged(LifecycleHost.Event event) {
		if (event.isResumed()) {
			if (!this.pendingResults.isEmpty()) {
				// Queued results are handled on a later pass of the message loop
				this.handler.post(new Runnable() {
					@Override
					public final void run() {
						// The task runs later, so the host may have left the resumed state by
						// then; in that case nothing is drained and the queue waits for the next
						// resume.
						if (IntentManager.this.host.state.isResumed()) {
							// Iterates over a copy because entries are removed from pendingResults
							// inside the loop; iterating the live list while removing would throw
							// ConcurrentModificationException.
							Iterator iterator = (new ArrayList(IntentManager.this.pendingResults)).iterator();

							while (iterator.hasNext()) {
								IntentManager.PendingResult result = (IntentManager.PendingResult) iterator.next();
								processPending();
								IntentManager.this.pendingResults.remove(result);
							}
						}

					}
				});
			}
		} else if (event.isDestroyed()) {
			this.pendingKeys.clear();
			this.pendingObjects.clear();
		}

	}

	public static class PendingResult extends BaseParcelable {
		@ParcelField
		int requestCode;
		@ParcelField
		int resultCode;
		@ParcelField
		Intent data;
		public static final ClassParcelableCreator CREATOR;

		public PendingResult() {
		}

		public PendingResult(int requestCode, int resultCode, Intent data) {
			this.requestCode = requestCode;
			this.resultCode = resultCode;
			this.data = data;
		}

		@Override
		protected final boolean skipsClassName() {
			return true;
		}

		static {
			// Android's parcel machinery looks up a public static CREATOR field on Parcelable
			// classes, so it is built here from the class object.
			CREATOR = new ClassParcelableCreator(PendingResult.class);
		}
	}
}
