/*
 * Opens a two-text confirmation dialog each time the row is clicked. The listener holds only its
 * fragment and changes no settings itself.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

/**
 * Asks to reset the prompts to their English defaults, using the English prompts preference's
 * title, under the tag "ae". The body string is the same one the reset dialog uses, so a change
 * affects both.
 */
final class EnglishPromptsClickListener implements OnPreferenceClickListener
{
    final TtsSettingsFragment fragment;

    EnglishPromptsClickListener(TtsSettingsFragment ttsSettingsFragment) {
        this.fragment = ttsSettingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Both texts are looked up at click time through the fragment's activity, and the dialog
        // is shown on the fragment's own manager.
        TextDialog.newInstance(LocalizedStrings.getString(
                R.string.bstlevaoClxurokp_Ttk_RyokzvuEnzcrghTpaTaoew, this.fragment.getActivity()), LocalizedStrings.getString(
                R.string.jfeYkcSqip, this.fragment.getActivity())).show(this.fragment.getFragmentManager(), "ae");
        // True reports the preference click as consumed.
        return true;
    }
}
