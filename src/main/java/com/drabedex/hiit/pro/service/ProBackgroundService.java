/*
 * Adds nothing to WorkoutBroadcastReceiver, so it behaves exactly as its parent.
 */
package com.drabedex.hiit.pro.service;

import com.drabedex.hiit.playback.WorkoutBroadcastReceiver;

public class ProBackgroundService extends WorkoutBroadcastReceiver
{

}
