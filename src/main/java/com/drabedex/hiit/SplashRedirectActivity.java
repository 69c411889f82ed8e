/*
 * Runs the text-to-speech setup screen from InitTtsActivity, supplying this app's locale
 * preference, TTS helper, fonts and sample text, and then hands off to the app's main screen.
 * onCreate applies the saved locale before super.onCreate, then themes the TTS fragment, applies
 * the font to the done button and tints the play icon. Both back and done route through onDone,
 * which opens the activity that suits the device and records that setup has finished.
 */
package com.drabedex.hiit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.preference.PreferenceManager;

import com.drabedex.theme.font.FontProvider;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.application.PrefKeys.PhoneSettingsKeys;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.countdown.HiitTtsHelper;
import com.drabedex.hiit.lib.countdown.TtsLocalePreference;
import com.drabedex.hiit.lib.countdown.VoiceTexts;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.task.countdown.tts.InitTtsActivity;
import com.drabedex.task.countdown.ui.task.TtsHelper;
import com.drabedex.task.countdown.locale.LocalePreference;
import com.drabedex.utils.system.android.activity.ActivityUtils;
import com.drabedex.view.font.FontHelper;

public class SplashRedirectActivity extends InitTtsActivity
{
    @Override
    public final LocalePreference createLocaleSettings()
    {
        // Supplies the app's own TTS locale preference to the base class.
        return new TtsLocalePreference();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Runs before super.onCreate, so the base class builds its views after the locale has been
        // applied.
        LocalizedStrings.applyLocale(this);
        useToolbar = true;
        super.onCreate(savedInstanceState);
        ttsFragment.theme = ComponentProvider.getInstance(this);
        whiteIcons = false;

        new FontHelper(createFontProvider());
        FontHelper.applyFont(doneButton, false, this);
        // mutate gives this drawable its own state, so the tint below does not change other users
        // of the same icon resource.
        Drawable dr = DrawableCompat.wrap(ContextCompat.getDrawable(this, com.drabedex.task.countdown.R.drawable.ic_play_circle_outline_black_36dp)).mutate();
        // The light-theme secondary text color, so the play icon is tinted to match secondary
        // text.
        int color = ContextCompat.getColor(this, com.drabedex.task.countdown.R.color.abc_secondary_text_material_light);
        DrawableCompat.setTint(dr, color);
        speakButton.setImageDrawable(dr);
    }

    @Override
    public void onBackPressed()
    {
        // Default back handling finishes the activity, and onDone then still runs, so backing out
        // opens the main screen and marks setup as done, exactly as pressing done does.
        super.onBackPressed();
        onDone();
    }

    /**
     * Opens the tablet or phone main activity named by the app config, then writes true to the
     * TTS setup done key every time.
     */
    @Override
    public final void onDone()
    {
        // finish does not stop this method, so the next activity is started and the preference is
        // written before the activity is torn down.
        finish();
        // Tablets open the config's main activity, and every other device opens its second
        // activity.
        if (SettingsFlags.isTabletDevice(this))
            startActivity(new Intent(this, HiitApplication.getInstance().config.getMainActivity()));
        else
            startActivity(new Intent(this, HiitApplication.getInstance().config.getSecondActivity()));

        ActivityUtils.applyTransition(this);
        // commit writes synchronously, unlike apply, so the flag is stored before this method
        // returns.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PhoneSettingsKeys.ttsSetupDoneKey, true).commit();
    }

    @Override
    public final TtsHelper createHelper()
    {
        return new HiitTtsHelper(this, this);
    }


    @Override
    public final FontProvider createFontProvider()
    {
        return ComponentProvider.getInstance(this).getFontProvider();
    }

    @Override
    public final String getSampleText()
    {
        return new VoiceTexts(this).getText("h", this);
    }

}
