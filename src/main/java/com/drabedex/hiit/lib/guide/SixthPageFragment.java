/*
 * Builds a guide page with the shared title, a subtitle, a footer, fifteen rows of paired labels
 * and two further labels. bindViews styles the fixed views, and a loop fills every row with the
 * same two localized strings used on the fourth and fifth pages. Two direct lookups then set the
 * extra labels, which have no shared binding.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class SixthPageFragment extends BaseInfoFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup)layoutInflater.inflate(R.layout.qwil_nlwxxide_mlccrawt_sfcoeft06, parent, false);
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh06_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh06_yyfh, getActivity()));
        // Both id arrays are read with the same index up to firstLabelIds.length, so they must
        // stay equal in length and row order. Any id missing from this layout yields null from
        // findViewById and a NullPointerException on setText.
        int[] firstLabelIds = {R.id.citgnquh_ebjRugerbg1, R.id.citgnquh_ebjRugerbg2, R.id.citgnquh_ebjRugerbg3, R.id.citgnquh_ebjRugerbg4, R.id.citgnquh_ebjRugerbg5, R.id.citgnquh_ebjRugerbg6, R.id.citgnquh_ebjRugerbg7, R.id.citgnquh_ebjRugerbg8, R.id.citgnquh_ebjRugerbg9, R.id.citgnquh_ebjRugerbg10, R.id.citgnquh_ebjRugerbg11, R.id.citgnquh_ebjRugerbg12, R.id.citgnquh_ebjRugerbg13, R.id.citgnquh_ebjRugerbg14, R.id.citgnquh_ebjRugerbg15};
        int[] secondLabelIds = {R.id.citgnquh_ebjSpkzwh1, R.id.citgnquh_ebjSpkzwh2, R.id.citgnquh_ebjSpkzwh3, R.id.citgnquh_ebjSpkzwh4, R.id.citgnquh_ebjSpkzwh5, R.id.citgnquh_ebjSpkzwh6, R.id.citgnquh_ebjSpkzwh7, R.id.citgnquh_ebjSpkzwh8, R.id.citgnquh_ebjSpkzwh9, R.id.citgnquh_ebjSpkzwh10, R.id.citgnquh_ebjSpkzwh11, R.id.citgnquh_ebjSpkzwh12, R.id.citgnquh_ebjSpkzwh13, R.id.citgnquh_ebjSpkzwh14, R.id.citgnquh_ebjSpkzwh15};

        for (int i = 0; i < firstLabelIds.length; i++) 
        {
            ((TextView) view.findViewById(firstLabelIds[i])).setText
                (LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh02_hfngzwu, getActivity()));
            ((TextView) view.findViewById(secondLabelIds[i])).setText
                (LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh04_iarbec, getActivity()));
        }
        ((TextView) view.findViewById(R.id.citgnquh_ebjWakdUd)).setText
            (LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh06_mlrfUy, getActivity()));
        ((TextView) view.findViewById(R.id.citgnquh_ebjCohcDcwf)).setText
            (LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh06_szoeDxkn, getActivity()));

        return view;
    }
}
