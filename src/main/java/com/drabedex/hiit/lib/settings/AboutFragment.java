/*
 * Builds the About screen: it inflates a layout, then themes and labels one category separator and
 * ten preference rows with localized text, and fills the version row from the package manager.
 * Each row has its own click listener, created once with the fragment and kept for its lifetime.
 * onResume attaches the listeners and onPause detaches them, so rows react to clicks only while
 * the fragment is resumed. onCreateView must run before onResume and onPause, because both read
 * the preference fields that it assigns.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;
import com.drabedex.preference.Separator;

public final class AboutFragment extends BaseFragment {
    private Preference websitePreference;
    private Preference versionPreference;
    private Preference eulaPreference;
    private Preference privacyPreference;
    /**
     * Unlike the other rows, this field is package-visible rather than private.
     */
    Preference sharePreference;
    private Preference feedbackPreference;
    private Preference fontLicensePreference;
    private Preference beepsLicensePreference;
    private Preference updateCheckPreference;
    private Preference licensePreference;
    /**
     * Each listener keeps a reference to this fragment, and the same instance is attached again on
     * every resume.
     */
    private OnPreferenceClickListener websiteClickListener = new OpenUrlClickListener
            (this);
    private OnPreferenceClickListener versionClickListener = new ClickCounterListener
            (this);
    private OnPreferenceClickListener feedbackClickListener = new EmailFeedbackListener
            (this);
    private OnPreferenceClickListener fontLicenseClickListener = new FontLicenseListener
            (this);
    private OnPreferenceClickListener beepsLicenseClickListener = new BeepsLicenseListener
            (this);
    private OnPreferenceClickListener eulaClickListener = new EulaDialogListener
            (this);
    private OnPreferenceClickListener privacyClickListener = new InfoDialogListener
            (this);
    private OnPreferenceClickListener shareClickListener = new OpenLinkListener(this);
    private OnPreferenceClickListener updateCheckClickListener = new ReloadListener(this);
    private OnPreferenceClickListener licenseClickListener = new LicenseDialogClickListener
            (this);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is looked up through LocalizedStrings with the activity as context, not read
        // directly from resources.
        getActivity().setTitle(LocalizedStrings.getString(R.string.vsnm_uuee_ArzumAyd, getActivity()));
        setScreenTypes(ScreenType.PHONE);
        // Logs the screen name "About app" once for each fragment creation, not on each resume.
        ScreenTracker.trackScreen("About app");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {


        // attachToRoot is false, so the container does not adopt the view here; the fragment
        // manager attaches the returned view.
        final ViewGroup view = (ViewGroup)inflater.inflate(R.layout.qwil_nlwxxide_tsxitslx, container, false);
        // A single provider comes from the application context, and the separator and every row
        // use it to theme themselves.
        final ComponentProvider componentProvider = ComponentProvider.getInstance
                (getActivity().getApplicationContext());

        final Separator appCategory = (Separator)view.findViewById(R.id.jpompAjl_diflrtkxfLaymhovd);
        appCategory.setTheme(componentProvider);
        appCategory.setTitle(LocalizedStrings.getString(R.string.jpompAjl_Lmspnlvb, getActivity()));

        websitePreference = (Preference)view.findViewById(R.id.jpompAjl_Dilplhgnf);
        websitePreference.setTheme(componentProvider);
        // This summary is a fixed literal and is not localized like the titles.
        websitePreference.setSummary("Examplesoft - www.examplesoft.example");
        websitePreference.setTitle(LocalizedStrings.getString(R.string.jpompAjl_oilplhgnf, getActivity()));

        versionPreference = (Preference)view.findViewById(R.id.jpompAjl_Vihdihe);
        versionPreference.setTheme(componentProvider);
        versionPreference.setTitle(LocalizedStrings.getString(R.string.jpompAjl_gihdihe, getActivity()));
        // getPackageInfo can throw PackageManager.NameNotFoundException. The catch swallows any
        // exception, so on failure the version row simply has no summary.
        try {
            final PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo
                    (getActivity().getPackageName(), 0);
            versionPreference.setSummary(packageInfo.versionName);
        } catch(Exception ignored) {}

        eulaPreference = (Preference)view.findViewById(R.id.jpompAjl_Eybl);
        eulaPreference.setTheme(componentProvider);
        eulaPreference.setTitle(LocalizedStrings.getString(R.string.jpompAjl_pybl, getActivity()));

        privacyPreference = (Preference)view.findViewById(R.id.jpompAjl_TihxsOwUge);
        privacyPreference.setTheme(componentProvider);
        privacyPreference.setTitle(LocalizedStrings.getString(R.string.mwadko_wkeideihe, getActivity()));

        sharePreference = (Preference)view.findViewById(R.id.jpompAjl_PvygavpPclayg);
        sharePreference.setTheme(componentProvider);
        sharePreference.setTitle(LocalizedStrings.getString(R.string.jpompAjl_avygavpyclayg, getActivity()));
        sharePreference.setSummary(LocalizedStrings.getString(R.string.yfinwksPfwmsjLbetPrg, getActivity()));

        feedbackPreference = (Preference)view.findViewById(R.id.jpompAjl_Csdeavk);
        feedbackPreference.setTheme(componentProvider);
        feedbackPreference.setTitle(LocalizedStrings.getString(R.string.jpompAjl_nsdeavk, getActivity()));
        feedbackPreference.setSummary(LocalizedStrings.getString(R.string.jpompAjl_nsdeavkSimewzs, getActivity()));

        updateCheckPreference = (Preference)view.findViewById(R.id.jpompAjl_nlunkNvfVejoqij);
        updateCheckPreference.setTheme(componentProvider);
        // This row gets a title but no summary.
        updateCheckPreference.setTitle(LocalizedStrings.getString(R.string.jpompAjl_nlunkFfaLalaanAgaVucsbfw, getActivity()));

        fontLicensePreference = (Preference)view.findViewById(R.id.jpompAjl_FsdeLbtnbsw);
        fontLicensePreference.setTheme(componentProvider);
        fontLicensePreference.setTitle(LocalizedStrings.getString(R.string.jpompAjl_Lmspnlvb_Fgjb, getActivity()));

        beepsLicensePreference = (Preference)view.findViewById(R.id.jpompAjl_BiuasLzlsnka);
        beepsLicensePreference.setTheme(componentProvider);
        beepsLicensePreference.setTitle(LocalizedStrings.getString(R.string.jpompAjl_Lmspnlvb_Bwaxm, getActivity()));

        // Its title uses the same string resource that LicenseDialogClickListener uses as the
        // dialog title.
        licensePreference = (Preference)view.findViewById(R.id.jpompAjl_Tvqysercwofo);
        licensePreference.setTheme(componentProvider);
        licensePreference.setTitle(LocalizedStrings.getString(R.string.jpompAjl_Tvqysercwofo, getActivity()));

        return view;
    }

    @Override
    public final void onPause() {
        // Listeners are cleared before super.onPause, so no click is delivered to a paused
        // fragment.
        websitePreference.setOnPreferenceClickListener(null);
        versionPreference.setOnPreferenceClickListener(null);
        eulaPreference.setOnPreferenceClickListener(null);
        privacyPreference.setOnPreferenceClickListener(null);
        sharePreference.setOnPreferenceClickListener(null);
        feedbackPreference.setOnPreferenceClickListener(null);
        fontLicensePreference.setOnPreferenceClickListener(null);
        beepsLicensePreference.setOnPreferenceClickListener(null);
        updateCheckPreference.setOnPreferenceClickListener(null);
        licensePreference.setOnPreferenceClickListener(null);

        super.onPause();
    }

    @Override
    public final void onResume() {
        // Listeners are reattached on each resume, which pairs with the clearing in onPause.
        websitePreference.setOnPreferenceClickListener(websiteClickListener);
        versionPreference.setOnPreferenceClickListener(versionClickListener);
        eulaPreference.setOnPreferenceClickListener(eulaClickListener);
        privacyPreference.setOnPreferenceClickListener(privacyClickListener);
        sharePreference.setOnPreferenceClickListener(shareClickListener);
        feedbackPreference.setOnPreferenceClickListener(feedbackClickListener);
        fontLicensePreference.setOnPreferenceClickListener(fontLicenseClickListener);
        beepsLicensePreference.setOnPreferenceClickListener(beepsLicenseClickListener);
        updateCheckPreference.setOnPreferenceClickListener(updateCheckClickListener);
        licensePreference.setOnPreferenceClickListener(licenseClickListener);
        super.onResume();
    }
}
