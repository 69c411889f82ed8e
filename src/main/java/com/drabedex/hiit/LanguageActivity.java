/*
 * Provides the app's language picker on top of BaseLanguageActivity, supplying the language lists,
 * the current locale, storage of the choice and where to go next. After a choice is saved, the
 * string cache is cleared and the locale reapplied so that localized text is rebuilt. Leaving the
 * screen goes to SplashRedirectActivity when TTS setup is not done, and otherwise to the base
 * class's main target.
 */
package com.drabedex.hiit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.prefs.AppLocale;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.theme.font.FontProvider;
import com.drabedex.utils.language.BaseLanguageActivity;
import com.drabedex.utils.system.android.activity.ActivityUtils;
import com.drabedex.view.font.FontHelper;

public abstract class LanguageActivity extends BaseLanguageActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that the flag is already in place while the base class's
		// onCreate runs.
		recreateEnabled = true;

		super.onCreate(savedInstanceState);

		// languageAdapter and contentView come from the base class and are used only after
		// super.onCreate.
		setTitle(LocalizedStrings.getString(R.string.bstlevao_fm_lpicrqalewhLrykklgx, this));
		languageAdapter.setTheme(ComponentProvider.getInstance(this));
		languageAdapter.setUpdatedLanguageCodes(new String[]
				{"fr", "it", "ru", "zh-rCN", "ko"
				});

		new FontHelper(getFontProvider());
		FontHelper.applyFont(contentView, false, this);
	}

	@Override
	protected final String[] getLanguageNames() {
		// This array and the labels array below are presumably read side by side by the base
		// class, so their entries should stay in the same order.
		return LocalizedStrings.getStringArray(R.array.jjaahivhvTvqysercwofo, this);
	}

	@Override
	protected final String[] getLanguageLabels() {
		return LocalizedStrings.getStringArray(R.array.jjaahivhvTvqysercwofoVuhlpw, this);
	}

	@Override
	protected final String getCurrentLanguage() {
		return AppLocale.getLocale(this).getLanguage();
	}

	@Override
	protected final void saveLanguageSelection() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The selected code is stored under PhoneSettingsKeys.languageKey. Anything reading the language
		// back must use this same key.
		prefs.edit().putString(PrefKeys.PhoneSettingsKeys.languageKey, languageAdapter.getSelectedLanguageCode()).commit();

		// The cache is cleared before applyLocale so strings cached under the old language are not
		// reused.
		LocalizedStrings.clearCache();
		LocalizedStrings.applyLocale(this);
	}

	@Override
	protected final void proceedToMain() {
		// Matches the check in LaunchActivity.startTarget, so both entry paths send users without
		// TTS setup to the same screen.
		if(!SettingsFlags.isTtsSetupDone(this))
		{
			startActivity(new Intent(this, SplashRedirectActivity.class));
			finish();
		}
		else
		{
			super.proceedToMain();
		}
	}

	@Override
	protected final void applyTransition() {
		ActivityUtils.applyTransition(this);
	}

	@Override
	protected final boolean isTablet() {
		return SettingsFlags.isTabletDevice(this);
	}

	@Override
	protected final FontProvider getFontProvider() {
		return ComponentProvider.getInstance(this).getFontProvider();
	}
}
