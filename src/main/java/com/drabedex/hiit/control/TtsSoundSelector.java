/*
 * Binds the shared text-to-speech sound selector to this app's providers: theme, countdown voice
 * settings and voice durations, each looked up as a singleton from the view's context. The
 * selector is its own media handler, and it previews sounds by path through SongPlaybackService on
 * the TTS audio stream.
 */
package com.drabedex.hiit.control;

import android.content.Context;
import android.util.AttributeSet;

import com.drabedex.hiit.lib.voice.prompts.VoiceDurations;
import com.drabedex.hiit.lib.voice.prompts.CountdownVoices;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.playback.SongPlaybackService;
import com.drabedex.task.countdown.prefs.SoundPrefs;
import com.drabedex.task.countdown.prefs.TimePrefs;
import com.drabedex.task.countdown.view.AbstractTtsSoundSelector;
import com.drabedex.theme.AppTheme;
import com.drabedex.utils.media.player.MediaActions;

public class TtsSoundSelector  extends AbstractTtsSoundSelector
  implements MediaActions
{
    public TtsSoundSelector(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public AppTheme getPreferenceTheme() {
        return ComponentProvider.getInstance(getContext());
    }

    @Override
    public SoundPrefs getCountdownSoundProvider() {
        return CountdownVoices.getInstance(getContext());
    }

    @Override
    public MediaActions getMediaPlayerServiceActions() {
        // The selector acts as its own MediaActions, so previews go to the playback service.
        return this;
    }

    @Override
    public TimePrefs getCountdownObserverTimesProvider() {
        return VoiceDurations.getInstance(getContext());
    }

    /**
     * Forwards the path and the caller's context to playSongPath, which chooses the TTS stream
     * from AudioPrefs.
     */
    @Override
    public final void playSound(String soundPath, Context context) {
        SongPlaybackService.playSongPath(soundPath, context);
    }

    /**
     * Empty body: a resource id passed here plays nothing, so this selector previews only sounds
     * given by path.
     */
    @Override
    public final void playResource(int soundResId) {

    }
}
