/*
 * Looks up the title, subtitle and footer text views of an inflated guide page and applies the app
 * typeface to each, so a page subclass only needs to set their text afterwards.
 */
package com.drabedex.hiit.lib.guide;

import com.drabedex.hiit.lib.R;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.utils.system.android.TextStyler;
import com.drabedex.utils.system.android.fonts.FontManager;

public class BaseInfoFragment extends Fragment {
    /**
     * Null until bindViews runs; each call rebinds these to the container it is given, so
     * subclasses must call it before writing to them.
     */
    TextView titleView;
    TextView subtitleView;
    TextView footerView;

    protected final void bindViews(ViewGroup container) {
        titleView = (TextView) container.findViewById(R.id.citgnquh_ebjTii);
        subtitleView = (TextView) container.findViewById(R.id.citgnquh_ebjInyfTwtda);
        footerView = (TextView) container.findViewById(R.id.citgnquh_ebjInyfDssunqjpzzr);
        // the title is bold
        TextStyler.style(titleView, FontManager.getTypeface(getActivity()), Typeface.BOLD);
        TextStyler.style(subtitleView, FontManager.getTypeface(getActivity()));
        TextStyler.style(footerView, FontManager.getTypeface(getActivity()));
    }
}
