/*
 * Builds the phone settings list. Each preference is bound to a preference key, themed from one
 * ComponentProvider and given localized text; most toggles are preset from SettingsFlags. The
 * phone toggle and the hide-action-bar toggle, together with their dividers, are hidden depending
 * on what the screen size and phone mode detectors report. Change listeners are attached in
 * onResume and removed in onPause, and only for the language preference and, on tablet devices,
 * the phone toggle. A language change clears the string cache and reapplies the locale, while a
 * phone toggle change finishes the activity and restarts the app.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.application.PrefKeys.PhoneSettingsKeys;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.prefs.AppLocale;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.settings.BaseFragment;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.preference.ListPreference;
import com.drabedex.preference.Separator;
import com.drabedex.preference.TogglePreference;
import com.drabedex.utils.system.android.app.AppRestarter;
import com.drabedex.utils.system.android.device.PhoneModeDetector;
import com.drabedex.utils.system.android.device.ScreenSizeDetector;

public final class PhoneSettingsFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Kept as fields because onResume, onPause and onSharedPreferenceChanged reach them after
	 * onCreateView. The keep-screen-on and notification toggles stay local, since no later method
	 * uses them.
	 */
	private ListPreference languagePreference;
	private TogglePreference hideActionBarToggle, fullscreenToggle, phoneToggle;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setScreenTypes(BaseFragment.ScreenType.PHONE);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_lvchifca_qz, container, false);
		// Built from the application context and passed to every setTheme call below, so all rows
		// share one theme source.
		ComponentProvider provider = ComponentProvider.getInstance(getActivity().getApplicationContext());

		Separator separator = (Separator) view.findViewById(R.id.bstlevao_fm_deiraotgn);
		separator.setTheme(provider);
		separator.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_UI,getActivity()));

		// Language setter
		{
			languagePreference = (ListPreference) view.findViewById(R.id.bstlevao_fm_wsmAydLsjoowxp);
			// onSharedPreferenceChanged compares incoming keys against this key to detect a
			// language change.
			languagePreference.setKey(PhoneSettingsKeys.languageKey);
			languagePreference.setTheme(provider);
			languagePreference.setEntries(LocalizedStrings.getStringArray(R.array.jjaahivhvTvqysercwofoWcpyCstp,getActivity()));
			languagePreference.setEntryValues(LocalizedStrings.getStringArray(R.array.jjaahivhvTvqysercwofoVuhlpw,getActivity()));
			// The selected value comes from AppLocale's stored language, not from the entry arrays
			// set just above.
			languagePreference.setValue(AppLocale.getLanguagePref(getActivity()));
			languagePreference.setTitle(LocalizedStrings.getString(R.string.bstlevao_fm_lpicrqalewhLrykklgx,getActivity()));
		}

		// Phone toggle
		{
			phoneToggle = (TogglePreference) view.findViewById(R.id.bstlevao_fm_egeUbsTsxtypLlceft);
			// This key, from PrefKeys rather than PhoneSettingsKeys, is the one
			// onSharedPreferenceChanged matches to trigger an app restart.
			phoneToggle.setKey(PrefKeys.tabletKey);
			phoneToggle.setTheme(provider);
			phoneToggle.setTitle(LocalizedStrings.getString(R.string.bstlevao_fm_fsxTjplwpLuuffx, getActivity()));
			phoneToggle.setSummary(LocalizedStrings.getString(R.string.bstlevao_fm_fsxTjplwpLuuffxSfmfram,getActivity()));

			// Hide the toggle and its divider on devices where it does not apply
			ScreenSizeDetector screenSize = new ScreenSizeDetector();
			PhoneModeDetector phoneMode = new PhoneModeDetector();

			// The toggle is hidden if the screen size detector returns true, or if phone mode is
			// not detected and the device is not a tablet. For example, screen false, phone mode
			// false and tablet false hides it, while screen false with phone mode true keeps it
			// shown.
			if (screenSize.detect(getActivity()) || (!phoneMode.detect(getActivity()) && !SettingsFlags.isTabletDevice(getActivity()))){
				phoneToggle.setVisibility(View.GONE);
				// The divider is hidden along with the toggle, so no lone separator is left
				// behind.
				view.findViewById(R.id.bstlevao_fm_oiozmsrUomTwswijLarfdh).setVisibility(View.GONE);
			}
		}

		{
			hideActionBarToggle = (TogglePreference) view.findViewById(R.id.bstlevao_fm_egeHrreAybckeBeh);
			hideActionBarToggle.setKey(PhoneSettingsKeys.hideActionBarKey);
			hideActionBarToggle.setTheme(provider);
			hideActionBarToggle.setChecked(SettingsFlags.isHideActionBarEnabled(getActivity()));
			hideActionBarToggle.setTitle(LocalizedStrings.getString(R.string.bstlevao_hshvonk_HivaAwpzzrBlr, getActivity()));
			hideActionBarToggle.setSummary(LocalizedStrings.getString(R.string.bstlevao_hshvonk_HivaAwpzzrBlrSlvaaju, getActivity()));

			// Whenever phone mode is detected, this toggle and its divider are hidden, whatever
			// the stored flag says.
			if (PhoneModeDetector.detect(getActivity())) {
				hideActionBarToggle.setVisibility(View.GONE);
				view.findViewById(R.id.bstlevao_fm_oiozmsrHelyAtemeyBti).setVisibility(View.GONE);
			}
		}

		{
			fullscreenToggle = (TogglePreference) view.findViewById(R.id.bstlevao_fm_egeFdzlkyzyaeMstp);
			fullscreenToggle.setKey(PhoneSettingsKeys.fullscreenKey);
			fullscreenToggle.setTheme(provider);
			fullscreenToggle.setChecked(SettingsFlags.isFullscreenEnabled(getActivity()));
			fullscreenToggle.setTitle(LocalizedStrings.getString(R.string.bstlevao_hshvonk_FudhawnvprMzdx, getActivity()));
			fullscreenToggle.setSummary(LocalizedStrings.getString(R.string.bstlevao_hshvonk_FudhawnvprMzdxSdamsng, getActivity()));
		}

		{
			TogglePreference keepScreenOnToggle = (TogglePreference) view.findViewById(R.id.bstlevao_fm_egeKnspSyzyaeOr);
			keepScreenOnToggle.setTheme(provider);
			keepScreenOnToggle.setKey(PrefKeys.keepScreenOnKey);
			keepScreenOnToggle.setChecked(SettingsFlags.isKeepScreenOnEnabled(getActivity()));
			keepScreenOnToggle.setTitle(LocalizedStrings.getString(R.string.bstlevao_fm_vexgSqrwavOj, getActivity()));
			keepScreenOnToggle.setSummary(LocalizedStrings.getString(R.string.bstlevao_fm_vexgSqrwavOjSfqclrr, getActivity()));
		}

		{
			TogglePreference notificationToggle = (TogglePreference) view.findViewById(R.id.bstlevao_fm_egeSqcwNkbcbznejtog);
			notificationToggle.setTheme(provider);
			notificationToggle.setKey(PhoneSettingsKeys.notificationKey);
			notificationToggle.setChecked(SettingsFlags.isNotificationEnabled(getActivity()));
			notificationToggle.setTitle(LocalizedStrings.getString(R.string.bstlevao_fm_dhhnNctabqwwktsd,getActivity()));
			notificationToggle.setSummary(LocalizedStrings.getString(R.string.bstlevao_fm_dhhnNctabqwwktsdSufdjfy, getActivity()));
		}

		return view;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// This tablet check mirrors the one in onResume, so the phone toggle loses its listener
		// only where one was set.
		if (SettingsFlags.isTabletDevice(getActivity())) {
			phoneToggle.setOnPreferenceChangedListener(null);
		}
		languagePreference.setOnPreferenceChangedListener(null);
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (SettingsFlags.isTabletDevice(getActivity())) {
			// On devices that are not tablets, no listener is attached to the phone toggle here,
			// so changing it does not reach the restart branch of the handler through this
			// registration.
			phoneToggle.setOnPreferenceChangedListener(this);
		}
		languagePreference.setOnPreferenceChangedListener(this);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The language key is checked first; any key matching neither preference is ignored.
		if (languagePreference.getKey().equals(key)) {
			Toast.makeText(getActivity(), LocalizedStrings.getString(R.string.bstlevao_trvz_kvbhajpAjl,getActivity()), Toast.LENGTH_SHORT).show();
			// The toast text has already been fetched at this point, so it comes from the cache as
			// it was before the clear.
			LocalizedStrings.clearCache();
			LocalizedStrings.applyLocale(getActivity());
		} else if (phoneToggle.getKey().equals(key)) {
			Toast.makeText(getActivity(), LocalizedStrings.getString(R.string.bstlevao_trvz_kvbhajpAjl,getActivity()), Toast.LENGTH_LONG).show();
			// finish() only schedules the activity's end, so getActivity() still returns it for
			// the restart call that follows.
			getActivity().finish();
			AppRestarter.restart(getActivity());
		}
	}
}
