/*
 * Builds the promo list in code, with no layout file. Four string arrays are read and one
 * PromoAppInfo is made per name, all sharing one icon resource. Each info goes into its own
 * PromoAppRow, the rows are stacked in a vertical LinearLayout, and that layout is wrapped in a
 * ScrollView so a long list can scroll.
 */
package com.drabedex.promo.apps;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.drabedex.promo.apps.R;

/**
 * Lists the apps of the "more apps" list that the app ships in its resources (the promo_apps_*
 * arrays, one app per index), one PromoAppRow each.
 */
public class PromoAppsFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Resources res = getResources();
        String[] names = res.getStringArray(R.array.promo_apps_names);
        String[] descriptions = res.getStringArray(R.array.promo_apps_descriptions);
        String[] ratings = res.getStringArray(R.array.promo_apps_ratings);
        String[] downloads = res.getStringArray(R.array.promo_apps_downloads);

        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        // names sets the count; the other arrays are read at the same i, so each needs at least as
        // many entries or an ArrayIndexOutOfBoundsException is thrown.
        for(int i = 0; i < names.length; i++)
        {
            PromoAppInfo app = new PromoAppInfo();
            app.iconResId = R.drawable.promo_app_icon;
            app.name = names[i];
            app.description = descriptions[i];
            // Ratings are stored as text and parsed here: "4.5" gives 4.5, while a non-numeric
            // entry throws NumberFormatException and no view is built.
            app.rating = Double.parseDouble(ratings[i]);
            app.downloads = downloads[i];
            PromoAppRow row = new PromoAppRow(getActivity());
            row.setAppInfo(app);
            list.addView(row);
        }
        ScrollView view = new ScrollView(getActivity());
        view.addView(list);
        return view;
    }
}
