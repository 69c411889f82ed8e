/*
 * Builds a guide page with the shared title, a subtitle, a footer and one extra label. The label
 * is looked up directly because bindViews binds only the three shared views.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class SecondPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_mlccrawt_sfcoeft02, parent, false);
        bindViews(view);

        titleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh02_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh02_yyfh, getActivity()));
        // The string set on this label is the one the later pages repeat in the first label of
        // each of their rows.
        TextView labelView = (TextView) view.findViewById(R.id.citgnquh_ebjRugerbg);
        labelView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh02_hfngzwu, getActivity()));
        return view;
    }
}
