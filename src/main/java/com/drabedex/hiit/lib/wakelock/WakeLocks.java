/*
 * Holds at most one process-wide partial wake lock: acquire creates and takes it only when none is
 * held, and release drops it and clears the field so the next acquire builds a fresh one.
 */
package com.drabedex.hiit.lib.wakelock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

public final class WakeLocks
{
	private static String wakeLockTag = "DrabedexHiitWakeLock";
	private static PowerManager.WakeLock wakeLock;
	
	
	@SuppressLint("Wakelock")
	public static void acquire(Context context)
	{
		if(wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                                                | PowerManager.ON_AFTER_RELEASE,
                                                wakeLockTag);
            wakeLock.acquire();
        }
	}
	
	public static void release()
	{
		if(wakeLock != null)
		{
			try {
				wakeLock.release();
			} catch(Exception e) {}
			// Cleared even when release threw, so a later acquire is not skipped because of a
			// stale lock.
			wakeLock = null;
		}
	}
}
