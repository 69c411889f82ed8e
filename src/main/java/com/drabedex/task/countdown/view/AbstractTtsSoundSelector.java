/*
 * Compound view that edits one spoken phrase stored under key. A text change deletes the old sound
 * file, resets its saved seconds to 0, asks TtsGeneratorActions to generate the file again, and
 * then tells the outside listener. The listeners are attached only while the view is in a window,
 * and attaching throws when no generator actions were set.
 */
package com.drabedex.task.countdown.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.drabedex.preference.EditTextPreference;
import com.drabedex.task.countdown.R;
import com.drabedex.task.countdown.prefs.SoundPrefs;
import com.drabedex.task.countdown.prefs.tts.TtsTextSet;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGeneratorActions;
import com.drabedex.theme.AppTheme;

import java.io.File;

/**
 * Edits a text-to-speech phrase for key. Each change regenerates its sound file, and the play
 * button plays that file.
 */
public abstract class AbstractTtsSoundSelector extends SoundSelector implements SharedPreferences.OnSharedPreferenceChangeListener
{
    private EditTextPreference textPreference;
    /**
     * Set once in the constructor from the subclass; onSharedPreferenceChanged reads its sound
     * path.
     */
    SoundPrefs soundProvider;
    private TtsGeneratorActions ttsActions;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    private View.OnClickListener clickListener;

    public AbstractTtsSoundSelector(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Made before the layout exists; it is attached to playButton only in onAttachedToWindow.
        clickListener = new SoundPlayClickListener(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout must be inflated before initViews, which looks up its child views.
        inflater.inflate(R.layout.cx_view_ttssoundselector_material, this);

        // This subclass method runs from the constructor, before the subclass's own field
        // initializers, so it must not rely on them.
        soundProvider = getCountdownSoundProvider();
        initViews();
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        textPreference = (EditTextPreference) findViewById(R.id.ttsSoundSelector_edtTtsText);
        // The theme is set only when one exists; otherwise the text preference keeps its default
        // look.
        if (getPreferenceTheme() != null) textPreference.setTheme(getPreferenceTheme());

        int dividerId = R.drawable.list_divider_material_light;
        findViewById(R.id.ttsSoundSelector_divider).setBackgroundResource(dividerId);
    }

    public abstract SoundPrefs getCountdownSoundProvider();

    public void setTitle(String title)
    {
        textPreference.setTitle(title);
    }

    public String getTitle()
    {
        return textPreference.getTitle();
    }

    public void setText(String text)
    {
        textPreference.setText(text);
    }

    public String getText()
    {
        return textPreference.getText();
    }

    @Override
    public void setKey(String key)
    {
        // The same key names the sound path, the saved seconds and the text preference.
        super.setKey(key);
        textPreference.setKey(key);
    }

    public void setTtsGeneratorActions(TtsGeneratorActions ttsActions)
    {
        this.ttsActions = ttsActions;
    }

    @Override
    protected void onAttachedToWindow()
    {
        // Attaching without TtsGeneratorActions throws, because the change handler below calls
        // them.
        if(ttsActions == null) throw new IllegalStateException("TtsSoundSelector must have TtsGeneratorActions set");
        playButton.setOnClickListener(clickListener);
        // The selector registers itself, so every text edit arrives at its own
        // onSharedPreferenceChanged.
        textPreference.setOnPreferenceChangedListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Both listeners come off here and are set again in onAttachedToWindow.
        playButton.setOnClickListener(null);
        textPreference.setOnPreferenceChangedListener(null);
        super.onDetachedFromWindow();
    }

    public void setOnPreferenceChangedListener(SharedPreferences.OnSharedPreferenceChangeListener changeListener)
    {
        preferenceChangeListener = changeListener;
    }

    // The text changed: drop the old sound file and generate it again
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey)
    {
        // getSound(key) must return a file path. The delete result is ignored, and the saved
        // seconds for key are reset to 0 before generation is requested.
        File file = new File(soundProvider.getSound(key));
        // A missing file gives false here and nothing more, so a first edit works the same as a
        // later one.
        file.delete();
        // The old file's length is cleared so it is not kept for the new text.
        timesProvider.saveSeconds(key, 0);
        // The two arrays are parallel, so the key at index 0 pairs with the text at index 0.
        ttsActions.generate(new TtsTextSet(new String[]
                {
                        key
                },
                new String[]
                {
                        textPreference.getText()
                },
                soundProvider,
                timesProvider));
        // The outside listener is told last, after regeneration has been requested.
        if(preferenceChangeListener != null) preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, changedKey);
    }

    /**
     * This overloads View.setTag(Object), so a String goes to the text preference and the view's
     * own tag is not set.
     */
    public void setTag(String value)
    {
        textPreference.setTag(value);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // The text preference and the base view are enabled or disabled together.
        textPreference.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setTheme(AppTheme theme)
    {
        textPreference.setTheme(theme);
    }
}
