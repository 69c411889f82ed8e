/*
 * Opens a confirmation dialog from the TTS settings screen when the reset row is clicked. It keeps
 * no state other than the owning fragment and changes nothing itself.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

/**
 * Asks to reset the prompts to their defaults, using the reset preference's title. The dialog tag
 * "ag" identifies it in the fragment manager. The body string is shared with the English prompts
 * dialog.
 */
final class ResetPromptsClickListener implements OnPreferenceClickListener
{
    final TtsSettingsFragment fragment;

    ResetPromptsClickListener(TtsSettingsFragment ttsSettingsFragment) {
        this.fragment = ttsSettingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Only the title string and the tag differ from the English prompts listener, so the tag
        // is what tells the two dialogs apart.
        TextDialog.newInstance(LocalizedStrings.getString(
                R.string.bstlevao_eineThSyseud_lajpxTzDxwjillo, this.fragment.getActivity()), LocalizedStrings.getString(
                R.string.jfeYkcSqip, this.fragment.getActivity())).show(this.fragment.getFragmentManager(), "ag");
        // Returns true for every click.
        return true;
    }
}
