package com.drabedex.hiit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.drabedex.theme.font.FontProvider;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.application.ReminderKeys;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.countdown.AdDialogTask;
import com.drabedex.hiit.lib.countdown.DefaultCountdownTask;
import com.drabedex.hiit.lib.countdown.SampleTextProvider;
import com.drabedex.hiit.lib.localization.LocalizedStrings;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.task.countdown.tts.InitTtsActivity;
import com.drabedex.task.countdown.core.helper.CountdownHelper;
import com.drabedex.task.countdown.locale.LocalePreference;
import com.drabedex.utils.system.android.activity.ActivityHelper;
import com.drabedex.view.text.TypefaceHelper;

public class SplashRedirectActivity extends InitTtsActivity
{
    @Override
    protected final LocalePreference createLocaleSettings()
    {
        return new DefaultCountdownTask();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The locale and the toolbar flag are set before super.onCreate. ttsFragment and the
        // buttons are touched only after it.
        LocalizedStrings.applyLocale(this);
        useToolbar = true;
        super.onCreate(savedInstanceState);
        ttsFragment.appComponent = ComponentProvider.getInstance(this);
        whiteIcons = false;
        ttsFragment.showSampleText = false;

        new TypefaceHelper(createSettings());
        TypefaceHelper.apply(doneButton, false, this);
        // mutate() gives this drawable its own state, so the changes made next stay with
        // speakButton and do not reach other users of the resource.
        Drawable dr = android.support.v4.c.a.a.c(android.support.v4.b.b.a(this, com.drabedex.task.countdown.R.drawable.ic_play_circle_outline_black_36dp)).mutate();
        int color = android.support.v4.b.b.b(this, com.drabedex.task.countdown.R.color.abc_secondary_text_material_light);
        android.support.v4.c.a.a.a(dr, color);
        speakButton.setImageDrawable(dr);
    }

    @Override
    public void onBackPressed()
    {
        // Back also goes through onDone, so leaving this screen always opens the main screen.
        super.onBackPressed();
        onDone();
    }

    /**
     * Opens the tablet or phone main activity named by the app config, then writes true to the
     * vibrate reminder key every time.
     */
    @Override
    protected final void onDone()
    {
        finish();
        if (SettingsFlags.isTabletDevice(this))
            startActivity(new Intent(this, HiitApplication.getInstance().config.getTabletMainActivityClass()));
        else
            startActivity(new Intent(this, HiitApplication.getInstance().config.getMainActivityClass()));

        ActivityHelper.onActivityStarted(this);
        // commit() writes the preference synchronously on the calling thread.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(ReminderKeys.vibrateKey, true).commit();
    }

    @Override
    protected final CountdownHelper createHelper()
    {
        return new AdDialogTask(this, this);
    }


    @Override
    protected final FontProvider createSettings()
    {
        return ComponentProvider.getInstance(this).getFontProvider();
    }

    @Override
    protected final String getSampleText()
    {
        return new SampleTextProvider(this).getText("h", this);
    }

}
