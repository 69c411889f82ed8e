/*
 * Shows the first intro screen with two buttons, each logging an analytics event and closing the
 * screen; the second also starts the intro HIIT tutorial through TutorialHelper.
 */
package com.drabedex.hiit.tutorial;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.analytics.AnalyticsTracker;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

public class IntroTutorialActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.mzmf_tcpzvjkc_koyfvuae_eetsf);

    Button btn;
    btn = (Button) findViewById(R.id.nexdoTupfrjrp_snsPseimirv);
    btn.setText(LocalizedStrings.getString(R.string.dvwLemMaStbix, this));
    btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AnalyticsTracker.trackEvent(  "Intro", "Let me start");
        finish();
      }
    });

    btn = (Button) findViewById(R.id.nexdoTupfrjrp_snsNisamirv);
    btn.setText(LocalizedStrings.getString(R.string.sfTqleMaAbplxIk, this));
    btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AnalyticsTracker.trackEvent(  "Intro", "Tell me about HIIT");
        // Finishing first keeps this screen out of the back stack beneath the tutorial.
        finish();
        TutorialHelper.launch(TutorialType.INTRO_HIIT, IntroTutorialActivity.this);
      }
    });
  }

  /**
   * Empty, so back does nothing and the screen closes only through a button.
   */
  @Override public void onBackPressed() {

  }
}
