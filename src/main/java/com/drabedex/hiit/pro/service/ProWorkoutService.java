/*
 * Adds nothing to SongPlaybackService, so it behaves exactly as its parent.
 */
package com.drabedex.hiit.pro.service;

import com.drabedex.hiit.playback.SongPlaybackService;

public class ProWorkoutService extends SongPlaybackService
{

}
