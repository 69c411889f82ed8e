/*
 * Gives the base media player service an AudioMediaPlayer; the override is final, so subclasses
 * cannot swap the player.
 */
package com.drabedex.hiit.pro.service;

import com.drabedex.hiit.core.service.BaseMediaPlayerService;

public class HiitMediaPlayerService extends BaseMediaPlayerService {
    @Override
    protected final com.drabedex.hiit.core.media.HiitMediaPlayer createMediaPlayer() {
        return new com.drabedex.hiit.core.audio.player.AudioMediaPlayer();
    }
}
