/*
 * Runs the app's first screen: it resets old settings, shows a first-launch dialog, and routes to
 * the main activity. onCreate resets all settings when the stored settings version is nonzero and
 * below 30500. proceed shows the dialog tagged "k" until the first launch is marked done;
 * accepting records the time and marks it done, and declining exits the app. startTarget picks
 * SplashRedirectActivity, the tablet activity or the fallback activity, carrying over only the
 * "Hiit_WorkoutId" extra.
 */
package com.drabedex.hiit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.Launcher;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.prefs.SettingsManager;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.utils.system.android.activity.ActivityUtils;
import com.drabedex.utils.system.android.activity.launcher.LauncherActivity;
import com.drabedex.utils.system.android.eula.EulaManager;

public abstract class LaunchActivity extends LauncherActivity
{
	@Override
	public final EulaManager getEulaManager() {
		// A new Launcher is returned on each call.
		return new Launcher();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.qwil_tuqenluc);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int version = prefs.getInt(PrefKeys.settingsVersionKey, 0);

		// 0 is the default for a missing key, so fresh installs skip the reset; 30000 resets,
		// while 30500 is kept.
		if(version!=0)
		{
			// Settings saved by versions older than 30500 are reset
			if(version<30500)
			{
				SettingsManager.resetAll(this);
			}
		}
	}

	@Override
	public final void onDialogResult(boolean which, DialogFragment dlg) {
		try
		{
			// Dialogs the base class does not handle surface here as IllegalArgumentException;
			// only the tag "k" shown by proceed is handled, and anything else is rethrown.
			super.onDialogResult(which, dlg);
		}
		catch(IllegalArgumentException ex)
		{
			String tag = dlg.getTag();
			if ("k".equals(tag)) {
				if(which) {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					// commit writes synchronously, so the accept time is stored before the next
					// activity starts.
					prefs.edit().putLong(PrefKeys.acceptTimeKey, System.currentTimeMillis()).commit();

					Launcher.markFirstLaunchDone(this);

					// startAccepted runs when the base class does not yet report acceptance, and
					// startTarget runs otherwise.
					if (!isAccepted())
						startAccepted();
					else
						startTarget();
				}
				else {
					finish();
					ActivityUtils.exitApp(this);
				}
			}
			else
				throw ex;
		}
	}

	@Override
	public final boolean shouldShowEula() {
		return Launcher.isFirstLaunchDone(this);
	}

	@Override
	public final boolean hasAlternateTarget() {
		return SettingsFlags.isTabletDevice(this);
	}

	@Override
	public final void proceed() {
		if(!Launcher.isFirstLaunchDone(this))
		{
			TextDialog dialog = TextDialog.newInstance(
					LocalizedStrings.getString(R.string.mwadko_wkeideihe, this),
					LocalizedStrings.getString(R.string.mwadko_wkeideihe_wnxk, this));
			dialog.positiveText = LocalizedStrings.getString(R.string.khnAykylk, this);
			dialog.useButtonPanelBackground = true;
			dialog.setCancelable(false);
			dialog.show(getSupportFragmentManager(), "k");
		}
		else
			startTarget();
	}

	@Override
	public final void startTarget() {
		if(!SettingsFlags.isTtsSetupDone(this))
		{
			startActivity(new Intent(this, SplashRedirectActivity.class));
			finish();
		}
		else
		{
			Intent intent;
			if(SettingsFlags.isTabletDevice(this))
				intent = new Intent(this, getAlternateClass());
			else
			{
				intent = new Intent(this, getFallbackClass());
			}

			Intent inIntent = getIntent();
			if(inIntent!=null&&inIntent.getExtras()!=null) {
				// Only the workout id is forwarded, and DrawerActivity reads it under the same
				// key; getLongExtra yields -1 if the value is not a long.
				if(inIntent.getExtras().containsKey("Hiit_WorkoutId"))
				{
					Bundle extras = new Bundle();
					extras.putLong("Hiit_WorkoutId", inIntent.getLongExtra("Hiit_WorkoutId", -1));
					intent.putExtras(extras);
				}
			}

			startActivity(intent);
			finish();

			// Runs after finish so the transition covers the switch to the new activity.
			ActivityUtils.applyTransition(this);
		}
	}

	@Override
	public final String getAcceptedKey() {
		// The suffix stores acceptance under a different key than the base class's own key.
		return super.getAcceptedKey() + "_6";
	}
}
