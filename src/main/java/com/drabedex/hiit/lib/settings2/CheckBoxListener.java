/*
 * Turns a stage checkbox click into a flag change: the box's checked state and Integer tag go to
 * the workout's countdownFlags.setFlag, then the fragment refreshes its summary.
 */
package com.drabedex.hiit.lib.settings2;

import android.view.View;
import android.widget.CheckBox;

import com.drabedex.hiit.lib.R;

final class CheckBoxListener implements View.OnClickListener {
   final SettingsFragment settingsFragment;
   CheckBoxListener(SettingsFragment settingsFragment){
      this.settingsFragment = settingsFragment;
   }

   @Override
   public final void onClick(View v) {
      settingsFragment.workout.countdownFlags.setFlag(((CheckBox)v).isChecked(),(Integer)v.getTag(R.string.rr_cagFhrr));
      settingsFragment.updateSummary();
   }
}
