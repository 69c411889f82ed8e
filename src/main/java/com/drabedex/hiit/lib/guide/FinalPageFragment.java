/*
 * Builds the last guide page, which has the shared title, subtitle and footer plus the button that
 * ends the guide. The button's FinishClickListener finishes the hosting activity and then applies
 * the exit transition.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class FinalPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_mlccrawt_sfcoeft09, parent, false);
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh09_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh09_yyfh, getActivity()));

        final Button finishButton = (Button) view.findViewById(R.id.citgnquh_mxdClhjn);
        finishButton.setText(LocalizedStrings.getString(R.string.khnChwma, getActivity()));
        // The listener holds this fragment and reads its activity only when clicked, so the click
        // relies on the fragment still being attached at that moment.
        finishButton.setOnClickListener(new FinishClickListener(this));

        return view;
    }
}
