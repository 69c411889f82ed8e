/*
 * Binds the shared whistle sound selector to this app's whistle durations, audio settings and
 * theme, and acts as its own media handler. Both preview paths, by file path and by bundled
 * resource id, go through SongPlaybackService on the whistle stream.
 */
package com.drabedex.hiit.control;

import android.content.Context;
import android.util.AttributeSet;

import com.drabedex.hiit.lib.audio.AudioSettings;
import com.drabedex.hiit.lib.audio.WhistleDurations;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.playback.SongPlaybackService;
import com.drabedex.task.countdown.prefs.TimePrefs;
import com.drabedex.task.countdown.sound.settings.BoolSettings;
import com.drabedex.task.countdown.view.AbstractWhistleSoundSelector;
import com.drabedex.theme.AppTheme;
import com.drabedex.utils.media.player.MediaActions;

public class WhistleSoundSelector extends AbstractWhistleSoundSelector implements MediaActions {
    public WhistleSoundSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TimePrefs getCountdownObserverTimesProvider() {
        // Uses the application context, so the durations singleton does not hold on to this view's
        // context.
        return WhistleDurations.getInstance(getContext().getApplicationContext());
    }

    @Override
    public BoolSettings getCountdownSoundProvider() {
        // Boolean sound settings come from AudioSettings and are looked up on each call.
        return AudioSettings.getInstance(getContext());
    }

    @Override
    public MediaActions getMediaPlayerServiceActions() {
        return this;
    }

    @Override
    public final void playSound(String soundPath, Context context) {
        // Ignores the context argument and uses the view's own context; the default-stream variant
        // plays on the whistle stream.
        SongPlaybackService.playSongPathDefaultStream(soundPath, getContext());
    }

    @Override
    public final void playResource(int soundResId) {
        // Bundled sounds are sent by resource id and also play on the whistle stream.
        SongPlaybackService.playSongResource(soundResId, getContext());
    }

    @Override
    public AppTheme getPreferenceTheme() {
        return ComponentProvider.getInstance(getContext());
    }
}
