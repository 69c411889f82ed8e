/*
 * Opens an email chooser for feedback. It builds a SEND intent with one fixed recipient and a
 * subject made by EmailUtils.formatSubject from two localized strings and the activity, then
 * starts it wrapped in a chooser.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.content.Intent;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;
import com.drabedex.utils.system.android.email.EmailUtils;

final class EmailFeedbackListener implements OnPreferenceClickListener
{
    final AboutFragment fragment;
    EmailFeedbackListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("plain/text");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app.example"});
        intent.putExtra("android.intent.extra.SUBJECT", EmailUtils.formatSubject(LocalizedStrings.getString(R.string.qwil_ijl_yecp, fragment.getActivity()), LocalizedStrings.getString(R.string.jpompAjl_nsdeavk, fragment.getActivity()), fragment
                .getActivity()));
        // createChooser shows the app picker each time, titled with the same localized string used
        // in the subject.
        fragment.getActivity().startActivity(Intent.createChooser(intent, LocalizedStrings.getString(R.string.jpompAjl_nsdeavk, fragment.getActivity())));
        return true;
    }
}
