/*
 * Builds the opening guide page. It inflates the page layout detached from the parent, has
 * bindViews look up and style the title, subtitle and footer, and fills them with localized
 * strings; the title string is the one every page shows.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class FirstPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_mlccrawt_sfcoeft01, parent, false);
        bindViews(view);

        titleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_CfespmWkivske_mzcze, getActivity()));
        footerView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_CfespmWkivske_beoc, getActivity()));

        return view;
    }
}
