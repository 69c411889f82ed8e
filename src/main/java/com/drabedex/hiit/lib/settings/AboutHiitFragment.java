/*
 * Builds the About screen. onCreate sets the host activity's title, declares the phone screen type
 * and records a screen view. onCreateView inflates the layout and fills its text views one at a
 * time. Every view gets the same FontManager typeface and a string looked up through
 * LocalizedStrings against the host activity. Four numbered view pairs come first, then one
 * standalone view, then four more pairs that repeat two shared strings.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.utils.system.android.fonts.FontManager;

/**
 * Phone-only About screen. Every text view in the inflated layout receives the shared typeface and
 * a localized string.
 */
public final class AboutHiitFragment extends BaseFragment
{
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The title goes on the host activity. getActivity is already non-null here because a
        // fragment is attached before onCreate runs.
        getActivity().setTitle(LocalizedStrings.getString(R.string.wovacinefyTqms_AkculHqcp, getActivity()));
        // BaseFragment.onResume reads this set. On a tablet the host gets onDecline, because
        // TABLET is not listed.
        setScreenTypes(BaseFragment.ScreenType.PHONE);
        // Recorded in onCreate, so each created fragment instance logs one screen view, and a
        // plain resume logs none.
        ScreenTracker.trackScreen("About HIIT");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
    {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the returned view itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_tsxitzeqn, viewGroup, false);
        // The typeface is fetched once and reused for every view below.
        Typeface typeface = FontManager.getTypeface(getActivity());

        // Every id below must exist in the inflated layout. If one is missing, findViewById
        // returns null and setTypeface throws.
        TextView textView = (TextView)root.findViewById(R.id.jpompHcek_xneTbkus1);
        textView.setTypeface(typeface);
        // Each of the 17 strings on this screen goes through LocalizedStrings with the host
        // activity, fetched while the view is built.
        textView.setText(LocalizedStrings.getString(R.string.jpompHcek_xyelx1, getActivity()));

        // Each numbered pair uses its number in both view ids; for pairs 1 and 2 the number also
        // appears in both string names.
        textView = (TextView)root.findViewById(R.id.jpompHcek_xneIgwx1);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.jpompHcek_mdqo1, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneTbkus2);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.jpompHcek_xyelx2, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneIgwx2);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.jpompHcek_mdqo2, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneTbkus3);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.jpompHcek_xyelx3, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneIgwx3);
        textView.setTypeface(typeface);
        // Entries 3 and 4 use aboutHiit_info ids instead of the mdqo pattern used by 1 and 2. Keep
        // this mapping when renumbering.
        textView.setText(LocalizedStrings.getString(R.string.aboutHiit_info3, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneTbkus4);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.jpompHcek_xyelx4, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneIgwx4);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.aboutHiit_info4, getActivity()));

        // A standalone view between the numbered pairs and the repeated blocks; its string is used
        // nowhere else on this screen.
        textView = (TextView)root.findViewById(R.id.jpompHcek_xneShlaqe);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.jpompHcek_wefrvvBmWagqjaute, getActivity()));

        // All four Sming views share one string and all four Seff views share another. Only the
        // target view differs between these blocks.
        textView = (TextView)root.findViewById(R.id.jpompHcek_xneSming1);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jcfekoErainmip, getActivity()));

        // The number appears only in the view id, so all four Sming and Seff pairs show identical
        // text.
        textView = (TextView)root.findViewById(R.id.jpompHcek_xneSeff1);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jucwEtmlyzdi, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneSming2);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jcfekoErainmip, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneSeff2);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jucwEtmlyzdi, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneSming3);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jcfekoErainmip, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneSeff3);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jucwEtmlyzdi, getActivity()));

        // Last pair. A fifth pair needs new ids in the layout as well as a new block here, or
        // findViewById returns null.
        textView = (TextView)root.findViewById(R.id.jpompHcek_xneSming4);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jcfekoErainmip, getActivity()));

        textView = (TextView)root.findViewById(R.id.jpompHcek_xneSeff4);
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jucwEtmlyzdi, getActivity()));

        // No listeners or state are attached, so recreating the view just fills in the same texts
        // again.
        return root;
    }
}
