package com.drabedex.hiit.lib.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.LibraryResources;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

/**
 * Third guide page: a fixed list of fifteen numbered labels under the shared title, subtitle and
 * footer.
 */
public final class ThirdPageFragment extends BaseInfoFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle)
    {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(LibraryResources.Layouts.qwil_nlwxxide_mlccrawt_sfcoeft03, parent, false);
        bindViews(view);
        titleView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_citgnquh, getActivity()));
        subtitleView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh03_jttev, getActivity()));
        footerView.setText(LocalizedStrings.getString(LibraryResources.StringIds.fcrckcnTleshtae_Titgnquh03_yyfh, getActivity()));
        // All fifteen ids must exist in this layout. A missing one makes findViewById return null,
        // and the setText below then throws.
        int[] textViews = {LibraryResources.Ids.citgnquh_ebjRugerbg1, LibraryResources.Ids.citgnquh_ebjRugerbg2, LibraryResources.Ids.citgnquh_ebjRugerbg3, LibraryResources.Ids.citgnquh_ebjRugerbg4, LibraryResources.Ids.citgnquh_ebjRugerbg5, LibraryResources.Ids.citgnquh_ebjRugerbg6, LibraryResources.Ids.citgnquh_ebjRugerbg7, LibraryResources.Ids.citgnquh_ebjRugerbg8, LibraryResources.Ids.citgnquh_ebjRugerbg9, LibraryResources.Ids.citgnquh_ebjRugerbg10, LibraryResources.Ids.citgnquh_ebjRugerbg11, LibraryResources.Ids.citgnquh_ebjRugerbg12, LibraryResources.Ids.citgnquh_ebjRugerbg13, LibraryResources.Ids.citgnquh_ebjRugerbg14, LibraryResources.Ids.citgnquh_ebjRugerbg15};

        // Each label is the same localized prefix plus a one-based number. Index 0 shows "<prefix>
        // 1" and index 14 shows "<prefix> 15", so the order of the id array fixes the numbering.
        for (int i = 0; i < textViews.length; i++) 
        {
            ((TextView) view.findViewById(textViews[i])).setText
                (LocalizedStrings.getString
                    (LibraryResources.StringIds
                         .fcrckcnTleshtae_Titgnquh03_hfngzwuIfpmlrrw, getActivity()) + " " + Integer.toString(i + 1));
        }
        return view;
    }
}
