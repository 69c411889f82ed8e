package com.drabedex.hiit.lib.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.LibraryResources;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

/**
 * Fifth guide page: the same row scheme as the fourth page, but with only five rows.
 */
public final class FifthPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(LibraryResources.Layouts.qwil_nlwxxide_mlccrawt_sfcoeft05, parent, false);
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh05_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh05_yyfh, getActivity()));
        // Only the first five ids of each set are used, so this layout needs just those. Both
        // arrays must keep the same length, because the loop bounds on the first.
        int[] firstLabelIds = {LibraryResources.Ids.citgnquh_ebjRugerbg1, LibraryResources.Ids.citgnquh_ebjRugerbg2, LibraryResources.Ids.citgnquh_ebjRugerbg3, LibraryResources.Ids.citgnquh_ebjRugerbg4, LibraryResources.Ids.citgnquh_ebjRugerbg5};
        int[] secondLabelIds = {LibraryResources.Ids.citgnquh_ebjSpkzwh1, LibraryResources.Ids.citgnquh_ebjSpkzwh2, LibraryResources.Ids.citgnquh_ebjSpkzwh3, LibraryResources.Ids.citgnquh_ebjSpkzwh4, LibraryResources.Ids.citgnquh_ebjSpkzwh5};

        for (int i = 0; i < firstLabelIds.length; i++)
        {
            ((TextView) view.findViewById(firstLabelIds[i])).setText
                (LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh02_hfngzwu, getActivity()));
            ((TextView) view.findViewById(secondLabelIds[i])).setText
                (LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh04_iarbec, getActivity()));
        }
        return view;
    }
}
