/*
 * Builds a guide page with the shared title, a subtitle, a footer and fifteen numbered labels.
 * After bindViews styles the fixed views, a loop writes the same localized label into each one,
 * followed by its position.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class ThirdPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_mlccrawt_sfcoeft03, parent, false);
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh03_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh03_yyfh, getActivity()));
        int[] textViews = {R.id.citgnquh_ebjRugerbg1, R.id.citgnquh_ebjRugerbg2, R.id.citgnquh_ebjRugerbg3, R.id.citgnquh_ebjRugerbg4, R.id.citgnquh_ebjRugerbg5, R.id.citgnquh_ebjRugerbg6, R.id.citgnquh_ebjRugerbg7, R.id.citgnquh_ebjRugerbg8, R.id.citgnquh_ebjRugerbg9, R.id.citgnquh_ebjRugerbg10, R.id.citgnquh_ebjRugerbg11, R.id.citgnquh_ebjRugerbg12, R.id.citgnquh_ebjRugerbg13, R.id.citgnquh_ebjRugerbg14, R.id.citgnquh_ebjRugerbg15};

        // The number is i + 1, so counting starts at one: i = 0 gives the label, a space and 1,
        // and i = 14 ends with 15. The number follows the array order, not the ids, so reordering
        // textViews renumbers the labels.
        for (int i = 0; i < textViews.length; i++) 
        {
            ((TextView) view.findViewById(textViews[i])).setText
                (LocalizedStrings.getString
                    (R.string.fcrckcnTleshtae_Titgnquh03_hfngzwuIfpmlrrw, getActivity()) + " " + Integer.toString(i + 1));
        }
        return view;
    }
}
