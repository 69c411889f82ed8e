/*
 * Configures a translation settings screen on top of BaseTranslateFragment by supplying its
 * layout, localized title, theme and a LanguageList credits helper. It logs a screen view when
 * created, and on every resume it reports a choice to the host activity based on the tablet flag.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;

import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.strings.LanguageList;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.theme.AppTheme;
import com.drabedex.utils.localization.translate.BaseTranslateFragment;
import com.drabedex.utils.translation.api.TranslationCreditsProvider;
import com.drabedex.utils.system.android.activity.EulaChoiceListener;

public final class TranslateFragment extends BaseTranslateFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScreenTracker.trackScreen("Translate app");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.qwil_nlwxxide_mijbsdwbywga;
    }

    @Override
    protected final String getTitle() {
        return LocalizedStrings.getString(R.string.cfafotupvAtf, getActivity());
    }

    @Override
    protected final AppTheme getTheme() {
        return ComponentProvider.getInstance(getActivity());
    }

    @Override
    protected final TranslationCreditsProvider createHelper() {
        // A new LanguageList is built on every call, so no helper is shared between calls.
        return new LanguageList();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The host activity must implement EulaChoiceListener, or the cast throws
        // ClassCastException. Because this runs on each resume, the callback fires again every
        // time the fragment returns to the foreground: onDecline when the flag is true, onAccept
        // otherwise.
        if (SettingsFlags.isTabletDevice(getActivity())) {
            ((EulaChoiceListener) getActivity()).onDecline();
        } else {
            ((EulaChoiceListener) getActivity()).onAccept();
        }
    }
}
