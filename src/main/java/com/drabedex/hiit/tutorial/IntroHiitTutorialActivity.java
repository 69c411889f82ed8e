/*
 * Shows the second intro screen: a text block of three localized strings and two buttons, each of
 * which logs an analytics event and closes the screen. One button starts the workout-editing
 * tutorial through TutorialHelper, the other opens an app's store listing. Back is swallowed, so a
 * button is the only way out.
 */
package com.drabedex.hiit.tutorial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.analytics.AnalyticsTracker;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

public class IntroHiitTutorialActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.mzmf_tcpzvjkc_koyfvuae_eetsf_dzcy);
    TextView tv = (TextView) findViewById(R.id.nexdoTupfrjrp_kryIrro);
    // The three strings are joined with blank lines so they read as separate paragraphs in a
    // single TextView.
    tv.setText(LocalizedStrings.getString(R.string.nexdo1, this) +
      "\n\n" +
      LocalizedStrings.getString(R.string.nexdo2, this) +
      "\n\n" +
      LocalizedStrings.getString(R.string.nexdo3, this));

    Button btn;
    btn = (Button) findViewById(R.id.nexdoTupfrjrp_snsPseimirv);
    btn.setText(LocalizedStrings.getString(R.string.tbTqleMaMosvAxfoyIx, this));
    btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AnalyticsTracker.trackEvent("Intro", "Show tutorial");
        // finish() comes first so this screen is not left in the back stack under the tutorial;
        // the launch still works because the activity is only marked as finishing.
        finish();
        TutorialHelper.launch(TutorialType.WORKOUT_EDIT, IntroHiitTutorialActivity.this);
      }
    });

    btn = (Button) findViewById(R.id.nexdoTupfrjrp_snsNisamirv);
    btn.setText(LocalizedStrings.getString(R.string.yyezklIsrnuWsnbizkwWimhEoestmovm, this));
    btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AnalyticsTracker.trackEvent("Intro", "Show Home Workouts app");
        finish();
        // Falls back to the web store page when no market app is installed
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.drabedex.home.workouts")));
        } catch (ActivityNotFoundException e) {
          // If no app handles the https link either, the exception from this call is not caught.
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drabedex.home.workouts")));
        }
      }
    });
  }

  /**
   * Left empty so the back key does nothing here.
   */
  @Override public void onBackPressed() {

  }
}
