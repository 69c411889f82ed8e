package com.drabedex.hiit.lib.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.LibraryResources;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

/**
 * Fourth guide page: fifteen rows, each holding two labels with fixed texts, under the shared
 * header and footer.
 */
public final class FourthPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(LibraryResources.Layouts.qwil_nlwxxide_mlccrawt_sfcoeft04, parent, false);
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh04_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh04_yyfh, getActivity()));
        // The two id arrays are paired by index. The loop is bounded by the first one, so a
        // shorter second array would throw ArrayIndexOutOfBoundsException, and extra entries in it
        // would be left untouched.
        int[] firstLabelIds = new int[]{LibraryResources.Ids.citgnquh_ebjRugerbg1, LibraryResources.Ids.citgnquh_ebjRugerbg2, LibraryResources.Ids.citgnquh_ebjRugerbg3, LibraryResources.Ids.citgnquh_ebjRugerbg4, LibraryResources.Ids.citgnquh_ebjRugerbg5, LibraryResources.Ids.citgnquh_ebjRugerbg6, LibraryResources.Ids.citgnquh_ebjRugerbg7, LibraryResources.Ids.citgnquh_ebjRugerbg8, LibraryResources.Ids.citgnquh_ebjRugerbg9, LibraryResources.Ids.citgnquh_ebjRugerbg10, LibraryResources.Ids.citgnquh_ebjRugerbg11, LibraryResources.Ids.citgnquh_ebjRugerbg12, LibraryResources.Ids.citgnquh_ebjRugerbg13, LibraryResources.Ids.citgnquh_ebjRugerbg14, LibraryResources.Ids.citgnquh_ebjRugerbg15};
        int[] secondLabelIds = new int[]{LibraryResources.Ids.citgnquh_ebjSpkzwh1, LibraryResources.Ids.citgnquh_ebjSpkzwh2, LibraryResources.Ids.citgnquh_ebjSpkzwh3, LibraryResources.Ids.citgnquh_ebjSpkzwh4, LibraryResources.Ids.citgnquh_ebjSpkzwh5, LibraryResources.Ids.citgnquh_ebjSpkzwh6, LibraryResources.Ids.citgnquh_ebjSpkzwh7, LibraryResources.Ids.citgnquh_ebjSpkzwh8, LibraryResources.Ids.citgnquh_ebjSpkzwh9, LibraryResources.Ids.citgnquh_ebjSpkzwh10, LibraryResources.Ids.citgnquh_ebjSpkzwh11, LibraryResources.Ids.citgnquh_ebjSpkzwh12, LibraryResources.Ids.citgnquh_ebjSpkzwh13, LibraryResources.Ids.citgnquh_ebjSpkzwh14, LibraryResources.Ids.citgnquh_ebjSpkzwh15};

        // Every row gets the same two texts. The first label reuses the second page's label
        // string; the second label uses this page's own string.
        for (int i = 0; i < firstLabelIds.length; i++)
        {
            ((TextView) view.findViewById(firstLabelIds[i])).setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh02_hfngzwu, getActivity()));
            ((TextView) view.findViewById(secondLabelIds[i])).setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh04_iarbec, getActivity()));
        }
        return view;
    }
}
