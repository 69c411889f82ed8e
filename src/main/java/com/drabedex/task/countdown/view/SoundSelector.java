/*
 * Base view for choosing a sound for a key, with a play button. The constructor calls the abstract
 * getters, so subclass implementations run before the subclass's own fields are initialised and
 * must not rely on them. playButton stays null until initViews runs after the layout containing
 * soundSelector_btnPlay is in place.
 */
package com.drabedex.task.countdown.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabedex.task.countdown.R;
import com.drabedex.task.countdown.prefs.TimePrefs;
import com.drabedex.theme.AppTheme;
import com.drabedex.utils.media.player.MediaActions;

public abstract class SoundSelector  extends LinearLayout
{
    protected View playButton;
    protected String key;

    protected MediaActions mediaActions;
    protected TimePrefs timesProvider;

    public SoundSelector(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mediaActions = getMediaPlayerServiceActions();
        timesProvider  = getCountdownObserverTimesProvider();
    }

    public abstract MediaActions getMediaPlayerServiceActions();
    public abstract TimePrefs getCountdownObserverTimesProvider();
    public abstract AppTheme getPreferenceTheme();

    protected void initViews()
    {
        playButton = findViewById(R.id.soundSelector_btnPlay);
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return key;
    }
}
