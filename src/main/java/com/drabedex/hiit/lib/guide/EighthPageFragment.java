/*
 * Builds a guide page with only the shared title, a page-specific subtitle and a footer: it
 * inflates the layout without attaching it, lets bindViews style the three views, then fills them
 * with localized strings.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class EighthPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_mlccrawt_sfcoeft08, parent, false);
        // Must run before the setText lines because it assigns the fields they write to.
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh08_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh08_yyfh, getActivity()));
        return view;
    }
}
