package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

/**
 * Shows a text dialog using the voice preference's title under the tag "ae". The body string is
 * the same one the info dialog uses, so a change affects both.
 */
final class VoiceDialogClickListener implements OnPreferenceClickListener
{
    final TtsSettingsFragment fragment;

    VoiceDialogClickListener(TtsSettingsFragment ttsSettingsFragment) {
        this.fragment = ttsSettingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        TextDialog.newInstance(LocalizedStrings.getString(
                R.string.bstlevaoClxurokp_Ttk_RyokzvuEnzcrghTpaTaoew, this.fragment.getActivity()), LocalizedStrings.getString(
                R.string.jfeYkcSqip, this.fragment.getActivity())).show(this.fragment.getFragmentManager(), "ae");
        return true;
    }
}
