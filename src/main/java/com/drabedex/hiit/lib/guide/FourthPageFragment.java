/*
 * Builds a guide page with the shared title, a subtitle, a footer and fifteen rows of paired
 * labels. After bindViews styles the fixed views, a loop walks two parallel id arrays and writes
 * the same two localized strings into every row. The first label in each row gets the string the
 * second page uses for its single label.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class FourthPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_mlccrawt_sfcoeft04, parent, false);
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh04_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh04_yyfh, getActivity()));
        // The arrays are indexed together up to firstLabelIds.length, so both must list fifteen
        // ids in matching row order. A shorter secondLabelIds throws
        // ArrayIndexOutOfBoundsException, and an id absent from this layout makes findViewById
        // return null.
        int[] firstLabelIds = new int[]{R.id.citgnquh_ebjRugerbg1, R.id.citgnquh_ebjRugerbg2, R.id.citgnquh_ebjRugerbg3, R.id.citgnquh_ebjRugerbg4, R.id.citgnquh_ebjRugerbg5, R.id.citgnquh_ebjRugerbg6, R.id.citgnquh_ebjRugerbg7, R.id.citgnquh_ebjRugerbg8, R.id.citgnquh_ebjRugerbg9, R.id.citgnquh_ebjRugerbg10, R.id.citgnquh_ebjRugerbg11, R.id.citgnquh_ebjRugerbg12, R.id.citgnquh_ebjRugerbg13, R.id.citgnquh_ebjRugerbg14, R.id.citgnquh_ebjRugerbg15};
        int[] secondLabelIds = new int[]{R.id.citgnquh_ebjSpkzwh1, R.id.citgnquh_ebjSpkzwh2, R.id.citgnquh_ebjSpkzwh3, R.id.citgnquh_ebjSpkzwh4, R.id.citgnquh_ebjSpkzwh5, R.id.citgnquh_ebjSpkzwh6, R.id.citgnquh_ebjSpkzwh7, R.id.citgnquh_ebjSpkzwh8, R.id.citgnquh_ebjSpkzwh9, R.id.citgnquh_ebjSpkzwh10, R.id.citgnquh_ebjSpkzwh11, R.id.citgnquh_ebjSpkzwh12, R.id.citgnquh_ebjSpkzwh13, R.id.citgnquh_ebjSpkzwh14, R.id.citgnquh_ebjSpkzwh15};

        // No row is numbered or varied: i = 0 and i = 14 receive exactly the same text.
        for (int i = 0; i < firstLabelIds.length; i++)
        {
            ((TextView) view.findViewById(firstLabelIds[i])).setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh02_hfngzwu, getActivity()));
            ((TextView) view.findViewById(secondLabelIds[i])).setText(LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh04_iarbec, getActivity()));
        }
        return view;
    }
}
