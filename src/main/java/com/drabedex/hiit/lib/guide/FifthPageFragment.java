/*
 * Builds a guide page with the shared title, a subtitle, a footer and five rows of paired labels.
 * After bindViews styles the fixed views, a loop writes one fixed string into each row's first
 * label and another into its second.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class FifthPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_mlccrawt_sfcoeft05, parent, false);
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh05_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh05_yyfh, getActivity()));
        // Both arrays are read with the same index up to firstLabelIds.length, so they must stay
        // the same length. Every id must exist in this layout, or findViewById returns null and
        // setText throws.
        int[] firstLabelIds = {R.id.citgnquh_ebjRugerbg1, R.id.citgnquh_ebjRugerbg2, R.id.citgnquh_ebjRugerbg3, R.id.citgnquh_ebjRugerbg4, R.id.citgnquh_ebjRugerbg5};
        int[] secondLabelIds = {R.id.citgnquh_ebjSpkzwh1, R.id.citgnquh_ebjSpkzwh2, R.id.citgnquh_ebjSpkzwh3, R.id.citgnquh_ebjSpkzwh4, R.id.citgnquh_ebjSpkzwh5};

        // Each of the five rows gets identical text; for example, i = 2 writes the same pair into
        // the third row.
        for (int i = 0; i < firstLabelIds.length; i++)
        {
            ((TextView) view.findViewById(firstLabelIds[i])).setText
                (LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh02_hfngzwu, getActivity()));
            ((TextView) view.findViewById(secondLabelIds[i])).setText
                (LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh04_iarbec, getActivity()));
        }
        return view;
    }
}
