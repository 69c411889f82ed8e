/*
 * Shows the promoted-apps list with a localized title and records the screen view. On every resume
 * it casts the host activity to EulaChoiceListener and calls onAccept, so any host activity must
 * implement that interface or the cast fails.
 */
package com.drabedex.hiit.lib.settings;

import android.os.Bundle;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.promo.apps.PromoAppsFragment;
import com.drabedex.utils.system.android.activity.EulaChoiceListener;

public final class MoreAppsFragment extends PromoAppsFragment {

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        getActivity().setTitle(LocalizedStrings.getString(R.string.wovacinefyTqms_MxfeCwghwo, getActivity()));
        ScreenTracker.trackScreen("More Examplesoft");
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        ((EulaChoiceListener)getActivity()).onAccept();
    }
	
}
