package com.drabedex.hiit.lib.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.LibraryResources;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

/**
 * Sixth guide page: fifteen label rows as on the fourth page, plus two extra single labels set
 * after the loop.
 */
public final class SixthPageFragment extends BaseInfoFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup)layoutInflater.inflate(LibraryResources.Layouts.qwil_nlwxxide_mlccrawt_sfcoeft06, parent, false);
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh06_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh06_yyfh, getActivity()));
        // Paired by index with the next array, and both need fifteen entries. Each id must exist
        // in this layout, or findViewById returns null and setText throws.
        int[] firstLabelIds = {LibraryResources.Ids.citgnquh_ebjRugerbg1, LibraryResources.Ids.citgnquh_ebjRugerbg2, LibraryResources.Ids.citgnquh_ebjRugerbg3, LibraryResources.Ids.citgnquh_ebjRugerbg4, LibraryResources.Ids.citgnquh_ebjRugerbg5, LibraryResources.Ids.citgnquh_ebjRugerbg6, LibraryResources.Ids.citgnquh_ebjRugerbg7, LibraryResources.Ids.citgnquh_ebjRugerbg8, LibraryResources.Ids.citgnquh_ebjRugerbg9, LibraryResources.Ids.citgnquh_ebjRugerbg10, LibraryResources.Ids.citgnquh_ebjRugerbg11, LibraryResources.Ids.citgnquh_ebjRugerbg12, LibraryResources.Ids.citgnquh_ebjRugerbg13, LibraryResources.Ids.citgnquh_ebjRugerbg14, LibraryResources.Ids.citgnquh_ebjRugerbg15};
        int[] secondLabelIds = {LibraryResources.Ids.citgnquh_ebjSpkzwh1, LibraryResources.Ids.citgnquh_ebjSpkzwh2, LibraryResources.Ids.citgnquh_ebjSpkzwh3, LibraryResources.Ids.citgnquh_ebjSpkzwh4, LibraryResources.Ids.citgnquh_ebjSpkzwh5, LibraryResources.Ids.citgnquh_ebjSpkzwh6, LibraryResources.Ids.citgnquh_ebjSpkzwh7, LibraryResources.Ids.citgnquh_ebjSpkzwh8, LibraryResources.Ids.citgnquh_ebjSpkzwh9, LibraryResources.Ids.citgnquh_ebjSpkzwh10, LibraryResources.Ids.citgnquh_ebjSpkzwh11, LibraryResources.Ids.citgnquh_ebjSpkzwh12, LibraryResources.Ids.citgnquh_ebjSpkzwh13, LibraryResources.Ids.citgnquh_ebjSpkzwh14, LibraryResources.Ids.citgnquh_ebjSpkzwh15};

        // After the loop, the two extra label ids are looked up and filled with this page's own
        // strings; this layout must contain them too.
        for (int i = 0; i < firstLabelIds.length; i++) 
        {
            ((TextView) view.findViewById(firstLabelIds[i])).setText
                (LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh02_hfngzwu, getActivity()));
            ((TextView) view.findViewById(secondLabelIds[i])).setText
                (LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh04_iarbec, getActivity()));
        }
        ((TextView) view.findViewById(LibraryResources.Ids.citgnquh_ebjWakdUd)).setText
            (LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh06_mlrfUy, getActivity()));
        ((TextView) view.findViewById(LibraryResources.Ids.citgnquh_ebjCohcDcwf)).setText
            (LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh06_szoeDxkn, getActivity()));

        return view;
    }
}
