/*
 * Lets the user pick the standard bundled sound or a custom URI for key, shows the custom sound's
 * title, and stores its duration. The flag from BoolSettings drives everything: true means
 * standard and false means custom. It decides which radio is checked, whether the picker shows,
 * and which source prepareMediaPlayer loads. setCustomSoundPath saves the path, prepares the
 * player and then saves its duration, in that order. The shared MediaPlayer comes from the hosting
 * activity. Click listeners exist only while the view is in a window.
 */
package com.drabedex.task.countdown.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;
import com.drabedex.task.countdown.R;
import com.drabedex.task.countdown.sound.settings.BoolSettings;
import com.drabedex.theme.AppTheme;
import com.drabedex.utils.system.android.TextStyler;
import com.drabedex.utils.system.android.activity.MediaPlayerHandlerActivity;
import com.drabedex.utils.system.android.fonts.FontManager;

import java.io.IOException;

/**
 * Compound view for choosing a standard or custom sound for one key. The hosting Context must
 * implement MediaPlayerHandlerActivity, and key, Fragment and request code must all be set before
 * the view is attached.
 */
public abstract class AbstractWhistleSoundSelector extends SoundSelector
{
  public AbstractWhistleSoundSelector(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.cx_view_whistlesoundselector_material, this);
    // Must be assigned before initViews(), which calls updateRadioButtons() and reads
    // soundProvider.
    soundProvider = getCountdownSoundProvider();
    // The MediaPlayer is taken from the host activity, so the constructor fails at once on any
    // other Context.
    if (!(context instanceof MediaPlayerHandlerActivity)) {
      throw new RuntimeException("Context must implement MediaPlayerHandlerActivity interface");
    }
    // The player is shared with the host activity, so reset and prepare here act on that
    // activity's player.
    mediaPlayer = ((MediaPlayerHandlerActivity)context).getMediaPlayer();
    initViews();
    // initViews already called updateRadioButtons, so this repeats the same check with the same
    // key.
    updateRadioButtons();
  }

  @Override
  protected final void initViews()
  {
    super.initViews();
    AppTheme theme = getPreferenceTheme();

    titleText     = (TextView)findViewById(R.id.soundSelector_txtTile);
    TextStyler.style(titleText, FontManager.getTypeface(getContext()));

    standardRadio = (RadioButton)findViewById(R.id.soundSelector_radStandard);
    standardRadio.setText(R.string.soundSelector_standardSound);
    TextStyler.style(standardRadio, FontManager.getTypeface(getContext()));

    customRadio   = (RadioButton)findViewById(R.id.soundSelector_radCustom);
    customRadio.setText(R.string.soundSelector_customSound);
    TextStyler.style(customRadio, FontManager.getTypeface(getContext()));

    // The picker starts with a fixed title; its summary is filled in later by updateSummary once a
    // key is set.
    selectSoundPreference = ((Preference)findViewById(R.id.soundSelector_prfSelectSound));
    selectSoundPreference.setTitle(R.string.soundSelector_selectedCustomSound);
    selectSoundPreference.setTheme(theme);
    // Resource id 0 removes the preference's own row background.
    selectSoundPreference.innerLayout.setBackgroundResource(0);

    int divider = R.drawable.list_divider_material_light;

    selectSoundDivider = findViewById(R.id.soundSelector_dividerSelectSound);
    selectSoundDivider.setBackgroundResource(divider);

    findViewById(R.id.soundSelector_dividerPlay).setBackgroundResource(divider);
    findViewById(R.id.soundSelector_dividerTitle).setBackgroundResource(divider);

    // Sets the radios and the picker's visibility from the stored flag as soon as the views are
    // found.
    updateRadioButtons();

    // Font loading failures are swallowed, so the views keep their default typeface and setup
    // still completes.
    try {
      Typeface tf = FontManager.getTypeface(getContext());
      customRadio.setTypeface(tf);
      standardRadio.setTypeface(tf);
      titleText.setTypeface(tf);
    } catch (Exception e) {
    }
  }

  /**
   * Checks the radio that matches the stored flag. The custom sound picker and its divider are
   * visible only when custom is checked, and gone otherwise.
   */
  final void updateRadioButtons()
  {
    // Example: a flag of false checks customRadio, and the two lines below then show the picker
    // and its divider.
    if (soundProvider.getFlag(key)) {
      standardRadio.setChecked(true);
    } else {
      customRadio.setChecked(true);
    }
    // Visibility follows the radio state just set, not the flag, so both stay in step.
    selectSoundPreference.setVisibility(customRadio.isChecked() ? View.VISIBLE : View.GONE);
    selectSoundDivider.setVisibility(customRadio.isChecked() ? View.VISIBLE : View.GONE);
  }

  public void setTitle(String title)
  {
    titleText.setText(title);
  }

  public abstract BoolSettings getCountdownSoundProvider();

  @Override
  public void setKey(String key)
  {
    // A new key means a new flag and sound path, so the radios and the summary are read again for
    // it.
    super.setKey(key);
    updateRadioButtons();
    updateSummary();
  }

  private void updateSummary()
  {
    // The stored custom sound string must be non-null, because Uri.parse cannot take null.
    Uri mediaUri = Uri.parse(soundProvider.getSound(key));
    if (mediaUri == null) {
      return;
    }
    // The default notification URI has no useful title row, so a localized label is shown instead.
    if (Settings.System.DEFAULT_NOTIFICATION_URI.toString().equals(mediaUri.toString())) {
      // Matched by comparing full URI strings, so only that exact URI gets the label.
      selectSoundPreference.setSummary(getContext().getString(R.string.soundSelector_notificationSound));
    } else {
      // The summary falls back to the raw URI string when there is no cursor, no rows, no "title"
      // column, or an empty title.
      Cursor cursor = getContext().getContentResolver().query(mediaUri, null, null, null, null);

      // Starts empty, so every failed lookup ends in the raw URI branch below.
      String summary = "";

      if (cursor != null) {
        if (cursor.moveToFirst()) {
          try {
            // getColumnIndexOrThrow throws IllegalArgumentException when there is no "title"
            // column; the catch keeps summary empty.
            int titleColumn = cursor.getColumnIndexOrThrow("title");
            summary = cursor.getString(titleColumn);
          }
          catch (IllegalArgumentException e) {
            e.printStackTrace();
          }
        }
        // The cursor is closed whether or not a title was found.
        cursor.close();
      }
      if (!TextUtils.isEmpty(summary)) {
        selectSoundPreference.setSummary(summary);
      } else {
        selectSoundPreference.setSummary(mediaUri.toString());
      }
    }
  }

  public void setRequestCode(int requestCode)
  {
    this.requestCode = requestCode;
  }

  public int getRequestCode()
  {
    return requestCode;
  }

  /**
   * customSoundPath must be non-null. The player is prepared before updateDuration() so the stored
   * duration comes from the new sound.
   */
  public void setCustomSoundPath(Uri customSoundPath)
  {
    // prepareMediaPlayer chooses its source by the flag, so while the standard flag is set, the
    // duration saved next comes from the default resource and not from this path.
    soundProvider.saveSound(key, customSoundPath.toString());
    prepareMediaPlayer();
    updateDuration();
    updateSummary();
  }

  public void setFragment(Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  protected void onAttachedToWindow()
  {
    // Listeners are attached before the checks below, so a check that throws leaves them set.
    playButton.setOnClickListener(playClickListener);
    standardRadio.setOnClickListener(standardClickListener);
    customRadio.setOnClickListener(customClickListener);
    selectSoundPreference.setOnPreferenceClickListener(preferenceClickListener);
    super.onAttachedToWindow();

    if (key == null) {
      throw new IllegalStateException("SoundControl must have assigned key.");
    }
    if (fragment == null) {
      throw new IllegalStateException("SoundControl must have assigned Fragment.");
    }
    // -1 marks "not set", so -1 cannot be used as a real request code.
    if (requestCode == -1)
      throw new IllegalStateException("SoundControl must have assigned requestCode.");
  }

  @Override
  protected void onDetachedFromWindow()
  {
    // Removing every listener here matches the four set in onAttachedToWindow.
    playButton.setOnClickListener(null);
    standardRadio.setOnClickListener(null);
    customRadio.setOnClickListener(null);
    selectSoundPreference.setOnPreferenceClickListener(null);
    super.onDetachedFromWindow();
  }

  /**
   * -1 stays until setRequestCode() is called, and onAttachedToWindow() rejects it.
   */
  private int requestCode = -1;
  /**
   * Assigned in the constructor before initViews, and read by every flag and path lookup.
   */
  BoolSettings soundProvider;
  private RadioButton customRadio;
  RadioButton standardRadio;
  private TextView titleText;
  private Preference selectSoundPreference;
  private View selectSoundDivider;
  private MediaPlayer mediaPlayer;
  Fragment fragment;

  /**
   * Field initializers run after super returns and before the rest of the constructor body, so
   * these listeners exist before initViews runs.
   */
  private View.OnClickListener playClickListener = new SelectedSoundPlayClickListener(this);

  private View.OnClickListener standardClickListener = new StandardSoundClickListener(this);

  private View.OnClickListener customClickListener = new CustomSoundClickListener(this);

  private OnPreferenceClickListener preferenceClickListener = new SoundPreferenceClickListener(this);

  /**
   * Reads the duration of whatever the player currently holds, so it only reflects the current
   * sound after prepareMediaPlayer().
   */
  final void updateDuration()
  {
    // The value is MediaPlayer.getDuration's result, in milliseconds, and is stored under key
    // unchanged.
    timesProvider.saveSeconds(key, mediaPlayer.getDuration());
  }

  /**
   * Errors are logged and swallowed, so the player can end up reset with no data source.
   */
  final void prepareMediaPlayer() {
    // Flag true loads the bundled default resource for key; false loads the saved custom URI.
    if (this.soundProvider.getFlag(key)) {
      int resourceId = this.soundProvider.getDefaultValue(key);
      AssetFileDescriptor afd = null;
      try {
        // reset() first lets setDataSource() be called from any prior player state.
        this.mediaPlayer.reset();
        afd = getContext().getResources().openRawResourceFd(resourceId);
        // A null descriptor stops here after reset, leaving the player with no data source.
        if (afd == null) return;
        this.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        // The player keeps its own reference to the descriptor once setDataSource() returns, so
        // closing it here is allowed.
        afd.close();
        // already closed, nothing left for the finally block
        afd = null;
        this.mediaPlayer.prepare();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (SecurityException e) {
        e.printStackTrace();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // Only reached with a non-null afd when an exception hit before the explicit close.
        if (afd != null) {
          try {
            afd.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      // The saved path is parsed as a URI and loaded through the Context, so content URIs from a
      // sound picker work here.
      String path = this.soundProvider.getSound(key);
      try {
        this.mediaPlayer.reset();
        this.mediaPlayer.setDataSource(getContext(), Uri.parse(path));
        this.mediaPlayer.prepare();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (SecurityException e) {
        e.printStackTrace();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
