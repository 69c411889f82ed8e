/*
 * Builds a phone-only menu of three preference rows and routes their clicks to FragmentChanger.
 * onCreate sets the title and screen type. onCreateView themes and titles each row and wires it to
 * this fragment as its click listener. onPreferenceClick tells the rows apart by view id, so a
 * further row added to the layout needs its own branch there, or its clicks end with no effect.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

/**
 * Settings menu with three entries (TTS, whistle and other settings), each opening its own screen
 * in the activity's content container.
 */
public final class SettingsMenuFragment extends BaseFragment implements OnPreferenceClickListener {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title is set in onCreate, so it is applied once when the fragment is created and not
        // on each view rebuild.
        getActivity().setTitle(LocalizedStrings.getString(R.string.wovacinefyTqms_Snhtajom, getActivity()));
        setScreenTypes(ScreenType.PHONE);
    }

    /**
     * Inflated without attaching to the container; the fragment manager adds the returned view.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup root = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_lvchifca, viewGroup, false);
        // The theme comes from the application context's provider and is shared by all three
        // entries.
        ComponentProvider theme = ComponentProvider.getInstance(getActivity().getApplicationContext());
        // Each row repeats the same four steps: find it by id, attach this fragment as listener,
        // apply the shared theme and set a localized title. A row missing from the layout makes
        // findViewById return null, and the next call throws NullPointerException.
        Preference ttsSettingsPreference = (Preference) root.findViewById(R.id.bstlevao_nskytwffbTTS);
        ttsSettingsPreference.setOnPreferenceClickListener(this);
        ttsSettingsPreference.setTheme(theme);
        ttsSettingsPreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoTlfi_ChlwhdgsvTTS, getActivity()));
        Preference whistleSettingsPreference = (Preference) root.findViewById(R.id.bstlevao_nskytwffbBwaxm);
        whistleSettingsPreference.setOnPreferenceClickListener(this);
        whistleSettingsPreference.setTheme(theme);
        whistleSettingsPreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoTlfi_ChlwhdgsvBavaw, getActivity()));
        Preference otherSettingsPreference = (Preference) root.findViewById(R.id.bstlevao_zxxpr);
        otherSettingsPreference.setOnPreferenceClickListener(this);
        otherSettingsPreference.setTheme(theme);
        otherSettingsPreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoTlfi_Omynf, getActivity()));
        return root;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The codes 11, 12 and 13 select the target screen in FragmentChanger, and each gets an
        // empty argument bundle.
        if (preference.getId() == R.id.bstlevao_nskytwffbTTS) {
            // The target container is looked up in the activity on every click, and the activity's
            // support fragment manager is passed along with it.
            FragmentChanger.changeFragmentWithArgs(11, getActivity().findViewById(R.id.voif_tuuDpxqtll), getActivity().getSupportFragmentManager(), new Bundle(), getActivity());
        } else if (preference.getId() == R.id.bstlevao_nskytwffbBwaxm) {
            // Same call with code 12; the three branches differ only in the code they pass.
            FragmentChanger.changeFragmentWithArgs(12, getActivity().findViewById(R.id.voif_tuuDpxqtll), getActivity().getSupportFragmentManager(), new Bundle(), getActivity());
        } else if (preference.getId() == R.id.bstlevao_zxxpr) {
            // Branches compare view ids, so the ids here must match the layout's, or the click
            // falls through to the return.
            FragmentChanger.changeFragmentWithArgs(13, getActivity().findViewById(R.id.voif_tuuDpxqtll), getActivity().getSupportFragmentManager(), new Bundle(), getActivity());
        }
        // The click is always reported as consumed, even for an id that matches none of the three
        // entries.
        return true;
    }
}
