/*
 * Builds a guide page with only the shared title, its own subtitle and a footer. It inflates the
 * same layout as EighthPageFragment, so the two pages differ only in the strings written here.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class SeventhPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_mlccrawt_sfcoeft08, parent, false);
        // Called before the setText lines because it assigns the three fields they use.
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh07_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh07_yyfh, getActivity()));

        return view;
    }
}
