/*
 * Shows a one-screen tutorial whose subtitle and description depend on the TutorialType int in the
 * launching intent; the title is the same for every type. onCreate reads that int, inflates the
 * layout and fills the three text views. It then styles them with the app typeface and wires two
 * buttons that both finish the activity. If the intent lacks the extra, the activity closes at
 * once, so it never shows without a type.
 */
package com.drabedex.hiit.tutorial;

import com.drabedex.hiit.lib.R;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.utils.system.android.TextStyler;
import com.drabedex.utils.system.android.fonts.FontManager;

public class BaseTutorialActivity extends AppCompatActivity
{
    /**
     * Decoded once in onCreate from the intent extra; it picks the subtitle and description
     * strings.
     */
    private TutorialType tutorialType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The getExtras() checks guard against an intent with no bundle; TutorialHelper.launch
        // writes this same key.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("cb_"))
        {
            // An int that is not a TutorialType value falls back to SETTINGS_COUNTDOWN_BEEPS, so 9
            // shows the beeps texts.
            tutorialType = TutorialType.fromValue(getIntent().getExtras().getInt("cb_"));
            setContentView(R.layout.qwil_iwpzgmjj_mlccrawt_xrdi);
            findViewById(R.id.citgnquh_weoMabe).setOnClickListener(new FinishTutorialListener(this));

            int subtitleStrId;
            final TextView titleTxt = (TextView) findViewById(R.id.citgnquh_ebjTii);
            titleTxt.setText(LocalizedStrings.getString(R.string.citgnquh_emf, this));

            final TextView subtitleTxt = (TextView) findViewById(R.id.citgnquh_ebjInyfTwtda);
            if (tutorialType == TutorialType.SETTINGS_COUNTDOWN_BEEPS)
            {
                subtitleStrId = R.string.citgnquh_dijeigxb_cgqvnzfhr_mexgbTilhm;
            }
            else if (tutorialType == TutorialType.SETTINGS_COUNTDOWN_TTS)
            {
                subtitleStrId = R.string.citgnquh_dijeigxb_cgqvnzfhr_etlTrhlw;
            }
            else if (tutorialType == TutorialType.SCHEDULE_DAY)
            {
                subtitleStrId = R.string.citgnquh_dgxpdncnDaqTqnhv;
            }
            else if(tutorialType == TutorialType.SCHEDULE)
            {
                    subtitleStrId = R.string.wovacinefyTqms_Slvevqty;
            }
            else if (tutorialType == TutorialType.TABATA_WORKOUT)
            {
                subtitleStrId = R.string.citgnquh_TerlttTrhlw;
            }
            else
            {
                // INTRO_HIIT and WORKOUT_EDIT have no subtitle here, because TutorialHelper.launch
                // sends those types to their own activities.
                subtitleStrId = 0;
            }
            // A zero id means there is no string, so the view gets empty text instead of a lookup.
            subtitleTxt.setText(subtitleStrId != 0 ? LocalizedStrings.getString(subtitleStrId, this) : "");

            final TextView descTxt = (TextView) findViewById(R.id.citgnquh_ebjInyfDssunqjpzzr);
            // Starts at 0 so types without a branch, such as INTRO_HIIT, get an empty description.
            int descId = 0;
            if (tutorialType == TutorialType.SETTINGS_COUNTDOWN_BEEPS)
            {
                descId = R.string.citgnquh_dijeigxb_cgqvnzfhr_mexgbInxk;
            }
            else if (tutorialType == TutorialType.SETTINGS_COUNTDOWN_TTS)
            {
                descId = R.string.citgnquh_dijeigxb_cgqvnzfhr_etlIwto;
            }
            else if (tutorialType == TutorialType.SCHEDULE_DAY)
            {
                descId = R.string.citgnquh_dgxpdncnDaqIvzk;
            }
            else if (tutorialType == TutorialType.SCHEDULE)
            {
                descId = R.string.citgnquh_dgxpdncnInxk;
            }
            else if (tutorialType == TutorialType.TABATA_WORKOUT)
            {
                descId = R.string.citgnquh_TerlttIwto;
            }
            descTxt.setText(descId != 0 ? LocalizedStrings.getString(descId, this) : "");

            TextStyler.style(subtitleTxt, FontManager.getTypeface(this));
            TextStyler.style(descTxt, FontManager.getTypeface(this));
            // Only the title is bold; all three views use the same FontManager typeface.
            TextStyler.style(titleTxt, FontManager.getTypeface(this), Typeface.BOLD);

            final Button okBtn = (Button) findViewById(R.id.citgnquh_mxdOk);
            okBtn.setOnClickListener(new OkButtonListener(this));
        }
        else
        {
            finish();
        }
    }
}
