/*
 * A text-to-speech setup screen that subclasses complete by supplying the helper, locale settings,
 * sample text and done action. onCreate starts the helper's engine, puts the engine fragment into
 * the details panel and wires the done and speak buttons. The helper's callbacks then drive the
 * fragment: after initialisation, the engine list is filled and the engine is asked to check its
 * voice data; after a failure, an install prompt is shown. Picking an engine or voice in the
 * fragment saves it to the locale settings, and an engine change restarts the helper. Every
 * callback first passes the isUiAlive check. A menu item reveals or hides the details panel.
 */
package com.drabedex.task.countdown.tts;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabedex.task.countdown.R;
import com.drabedex.task.countdown.locale.LocalePreference;
import com.drabedex.task.countdown.prefs.tts.TtsEngineFragment;
import com.drabedex.task.countdown.ui.task.TtsHelper;
import com.drabedex.task.countdown.ui.task.host.TtsHost;
import com.drabedex.theme.font.FontProvider;
import com.drabedex.utils.system.android.TextStyler;
import com.drabedex.utils.system.android.fonts.FontManager;

import java.util.ArrayList;

public abstract class InitTtsActivity
        extends AppCompatActivity
        implements TtsHost, TtsEngineFragment.TtsEngineListener {

    public TtsEngineFragment ttsFragment;
    public Button doneButton;
    public ImageView speakButton;
    /**
     * Read once during onCreate, so a subclass must set it before that code runs. whiteIcons is
     * read each time the menu is prepared.
     */
    public boolean useToolbar;
    public boolean whiteIcons;
    TtsHelper helper;
    private LocalePreference ttsSettings;
    EditText textInput;
    TextView spokenText;
    View advancedPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_activity_inittts);

        // The helper starts initialising before ttsFragment is assigned. isUiAlive drops any
        // callback that arrives while the fragment is still null.
        helper = createHelper();
        helper.initTextToSpeech();
        ttsSettings = createLocaleSettings();

        ttsFragment = new TtsEngineFragment();
        // commit is asynchronous, so the fragment is attached later and not within onCreate.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.initTts_layDetails, ttsFragment)
                .commit();

        // The panel that the menu item reveals is the same container that hosts the engine
        // fragment.
        advancedPanel = findViewById(R.id.initTts_layDetails);

        Toolbar toolbar = (Toolbar) findViewById(R.id.ttsInit_toolbar);
        if (useToolbar) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        TextStyler.style((TextView) findViewById(R.id.ttsInit_txtInfo1), FontManager.getTypeface(this));
        // Runs after the toolbar setup, so the title reaches the toolbar when useToolbar is set
        // and the window title otherwise.
        setTitle(getString(R.string.ttsInit_aboutTTS));
        doneButton = (Button) findViewById(R.id.ttsInit_btnDone);
        doneButton.setOnClickListener(new DoneClickListener(this));

        textInput = (EditText) findViewById(R.id.initTts_edtTextToSpeech);
        // The input and the spoken-text label both start with the same sample text.
        textInput.setText(getSampleText());

        spokenText = (TextView) findViewById(R.id.initTts_txtSpokenText);
        spokenText.setText(getSampleText());

        speakButton = (ImageView) findViewById(R.id.initTts_btnSpeak);
        speakButton.setOnClickListener(new SpeakClickListener(this));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the text-to-speech resources held by the helper.
        helper.release();
        super.onDestroy();
    }

    public abstract void onDone();

    public abstract TtsHelper createHelper();

    public abstract LocalePreference createLocaleSettings();

    public abstract FontProvider createFontProvider();

    public abstract String getSampleText();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the helper, including the reply to the voice-data check
        // started in onTtsInitialized.
        helper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onTtsInitFailed() {
        if (isUiAlive()) {
            ttsFragment.showInstallPrompt();
        }
    }

    @Override
    public final void onTtsInitialized(TextToSpeech textToSpeech) {
        if (isUiAlive()) {
            // Fills the engine list and marks the engine name saved in the locale settings.
            ttsFragment.setupEngines(textToSpeech, ttsSettings.getEngineName(this));
            try
            {
                // Asks the engine whose name the helper reports to check its installed voice data.
                // If starting that activity throws, for example because no activity handles the
                // action, the failure path shows the install prompt.
                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                intent.setPackage(helper.getEngineSettings().getEngineName(this));
                startActivityForResult(intent, 68);
            } catch (Exception e) {
                e.printStackTrace();
                onTtsDataCheckFailed();
            }
        }
    }

    @Override
    public final void onTtsDataCheckFailed() {
        if (isUiAlive()) {
            ttsFragment.showInstallPrompt();
        }
    }

    @Override
    public final void onVoicesAvailable(String languageCode, ArrayList<String> supportedLanguages) {
        if (isUiAlive()) {
            // The fragment returns the language it applied for the installed voices. It is saved
            // only when it differs from the requested code.
            String newLanguage = ttsFragment.applyInstalledVoices(supportedLanguages, languageCode);
            if (!newLanguage.equals(languageCode)) {
                ttsSettings.setLocaleCode(newLanguage, this);
            }
        }
    }

    @Override
    public final void registerEngineListener() {
        ttsFragment.engineListener = this;
    }

    @Override
    public final void onEngineChanged(String newEngine) {
        // Saves the engine, then releases and re-initialises the helper so speech uses the new
        // engine.
        if (isUiAlive()) {
            ttsSettings.setEngineName(newEngine, this);
            helper.release();
            helper.initTextToSpeech();
        }
    }

    @Override
    public final void onVoiceChanged(String languageCode) {
        if (isUiAlive()) {
            ttsSettings.setLocaleCode(languageCode, this);
        }
    }

    private boolean isUiAlive() {
        // isDestroyed exists only from API 17, so older versions check finishing and the fragment
        // state alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed() || ttsFragment == null || ttsFragment.isRemoving()) {
                return false;
            }
            return true;
        }
        if (isFinishing() || ttsFragment == null || ttsFragment.isRemoving()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_tts_advanced_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (whiteIcons) {
            menu.findItem(R.id.ttsMenu_AdvacedSettings).setIcon(
                    R.drawable.ic_settings_white_24dp);
        } else {
            menu.findItem(R.id.ttsMenu_AdvacedSettings).setIcon(
                    R.drawable.ic_settings_black_24dp);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ttsMenu_AdvacedSettings) {
            // Reveal: the circle grows from the panel's centre out to its larger side. A 600 by
            // 400 panel uses centre (300, 200) and final radius 600. The panel is made visible
            // before the animation starts so the reveal can be seen.
            if (advancedPanel.getVisibility() != View.VISIBLE) {
                Animator anim = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int cX = (advancedPanel.getWidth()) / 2;
                    int cY = (advancedPanel.getHeight()) / 2;
                    int finalRadius = Math.max(advancedPanel.getWidth(), advancedPanel.getHeight());
                    anim = ViewAnimationUtils.createCircularReveal(advancedPanel, cX, cY, 0, finalRadius);
                }
                advancedPanel.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    anim.start();
            } else {
                // Hide: the circle shrinks from the panel width to zero while the panel stays
                // visible, and HideAnimationListener hides it at the end. Before Lollipop it is
                // hidden at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int cX = (advancedPanel.getWidth()) / 2;
                    int cY = (advancedPanel.getHeight()) / 2;
                    int initialRadius = advancedPanel.getWidth();
                    Animator anim = ViewAnimationUtils.createCircularReveal(advancedPanel, cX, cY, initialRadius, 0);
                    anim.addListener(new HideAnimationListener(this));
                    anim.start();
                } else {
                    advancedPanel.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The item is passed to super even when handled here.
        return super.onOptionsItemSelected(item);
    }
}
