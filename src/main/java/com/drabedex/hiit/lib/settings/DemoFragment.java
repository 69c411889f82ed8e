/*
 * Builds a demo screen. onCreate loads a typeface, sets the activity title, limits the fragment to
 * PHONE and records a screen view. onCreateView inflates the layout, styles a separator and a text
 * block, then fills a table through SettingsTableBuilder with a header row, label rows,
 * three-column rows and toggle rows. Because only PHONE is set, BaseFragment.onResume calls
 * onAccept on a phone and onDecline on a tablet. An image in the layout gets a DemoClickListener.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.drabedex.hiit.control.SettingsTableBuilder;
import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.Separator;
import com.drabedex.utils.system.android.fonts.FontManager;

public final class DemoFragment extends BaseFragment
{
    /**
     * Set in onCreate and read in onCreateView, so it is ready when the view is built, since
     * onCreate runs first.
     */
    Typeface typeface;

    @Override
    public final void onCreate(Bundle bundle)
    {
        // super.onCreate runs first so activityHolder is set before anything else here.
        super.onCreate(bundle);

        this.typeface = FontManager.getTypeface(getActivity());

        getActivity().setTitle(LocalizedStrings.getString(R.string.vsnm_uuee_FhpeVjPfo, getActivity()));
        // Must be set before onResume, which reads the set in BaseFragment.
        setScreenTypes(BaseFragment.ScreenType.PHONE);
        ScreenTracker.trackScreen("Demo");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_wvvc, viewGroup, false);

        Separator separator = (Separator) root.findViewById(R.id.msmg_aylrcejzr);
        // The separator takes its theme from ComponentProvider and reuses the same string as the
        // activity title.
        separator.setTheme(ComponentProvider.getInstance(getActivity()));
        separator.setTitle(LocalizedStrings.getString(R.string.vsnm_uuee_FhpeVjPfo, getActivity()));

        TextView textView = (TextView) root.findViewById(R.id.msmg_brpIyje);
        // Uses the typeface loaded in onCreate, while the header cells below use the builder's own
        // typeface field.
        textView.setTypeface(typeface);
        textView.setText(LocalizedStrings.getString(R.string.msmg_ivkleAfaDxdx, getActivity()));

        SettingsTableBuilder settingsTableBuilder = new SettingsTableBuilder(
                (TableLayout) root.findViewById(R.id.msmg_buxcpCexptirgof), getActivity());
        String firstColumnTitle = LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_FjamAlgVihdihe, settingsTableBuilder.context);
        String secondColumnTitle = LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_PjkAjlVpvitog, settingsTableBuilder.context);
        // The header row is built by hand and added to the builder's table before any builder
        // call, so it stays the first row.
        TableRow tableRow = new TableRow(settingsTableBuilder.context);
        settingsTableBuilder.table.addView(tableRow);
        // Weight 1.0 lets the empty first column take the spare width.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        // Empty spacer cell; its weight pushes the two column titles toward the end of the row.
        TextView textView2 = new TextView(settingsTableBuilder.context);
        textView2.setLayoutParams(layoutParams);
        tableRow.addView(textView2);
        // 3 dp gives 3 px at density 1.0 and 9 px at density 3.0, and the cast truncates fractions.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f,
                settingsTableBuilder.context.getResources().getDisplayMetrics());
        // Each title cell is centered, padded by dp on the left and right only, and set in the
        // builder's typeface; textView4 repeats the same setup for the second title.
        TextView textView3 = new TextView(settingsTableBuilder.context);
        textView3.setGravity(Gravity.CENTER);
        textView3.setText(firstColumnTitle);
        // 14 sp follows the user's font scale.
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView3.setGravity(Gravity.CENTER);
        textView3.setPadding(dp, 0, dp, 0);
        textView3.setTypeface(settingsTableBuilder.typeface);
        tableRow.addView(textView3);
        TextView textView4 = new TextView(settingsTableBuilder.context);
        textView4.setGravity(Gravity.CENTER);
        textView4.setText(secondColumnTitle);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView4.setGravity(Gravity.CENTER);
        textView4.setPadding(dp, 0, dp, 0);
        textView4.setTypeface(settingsTableBuilder.typeface);
        tableRow.addView(textView4);
        // From here on, rows come from builder methods in display order: label rows, and rows
        // holding a label and two values.
        settingsTableBuilder.addLabelRow(LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_WgnsiqkdDuqigzcwof, settingsTableBuilder.context));
        settingsTableBuilder.addThreeColumnRow(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jcfekoErainmipTbdn, settingsTableBuilder.context), LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_1eev, settingsTableBuilder.context), LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_ufhqgekph, settingsTableBuilder.context));
        settingsTableBuilder.addThreeColumnRow(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jucwEtmlyzdiTtmx, settingsTableBuilder.context), LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_2eev, settingsTableBuilder.context), LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_ufhqgekph, settingsTableBuilder.context));
        settingsTableBuilder.addThreeColumnRow(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinvo, settingsTableBuilder.context), LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_1lk20, settingsTableBuilder.context), LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_1lk50, settingsTableBuilder.context));
        settingsTableBuilder.addLabelRow(LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_WgnsiqkCskytwffb, settingsTableBuilder.context));
        // Both flags pass straight to addToggleRow. Only the final row passes them as true,
        // false.
        settingsTableBuilder.addToggleRow(LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_WgnsiqkdDuqigzcwof_ExekStevegTcgTwtbm, settingsTableBuilder.context), false, true);
        // A literal "-" fills the middle column instead of a localized string.
        settingsTableBuilder.addThreeColumnRow(LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_WgnsiqkdDuqigzcwof_MctvoCefnmuxkn, settingsTableBuilder.context), "-", LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_pdwvhau, settingsTableBuilder.context));
        settingsTableBuilder.addToggleRow(LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_WgnsiqkdDuqigzcwof_AhuWsmielxSxinv, settingsTableBuilder.context), false, true);

        settingsTableBuilder.addToggleRow(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqj_nskytEmnfyNSmwkeow, settingsTableBuilder.context), false, true);
        settingsTableBuilder.addToggleRow(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqj_nskytRvvoifcLuokNTyxe, settingsTableBuilder.context), false, true);
        settingsTableBuilder.addLabelRow(LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_Oldml, settingsTableBuilder.context));
        settingsTableBuilder.addToggleRow(LocalizedStrings.getString(R.string.esrkewhCfxtqcilfw_Oldml_Aow, settingsTableBuilder.context), true, false);

        ((ImageView) root.findViewById(R.id.msmg_qgcDzadwotu)).setOnClickListener(new DemoClickListener(this));
        // Returns the inflated root, since the table and views were added to it in place.
        return root;
    }
}
