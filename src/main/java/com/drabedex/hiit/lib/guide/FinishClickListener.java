package com.drabedex.hiit.lib.guide;

import android.view.View;

import com.drabedex.utils.system.android.activity.ActivityUtils;

/**
 * Click handler for the last page's finish button.
 */
final class FinishClickListener implements View.OnClickListener
{
    final FinalPageFragment fragment;
    FinishClickListener(FinalPageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Finishes the hosting activity first, then applies the exit transition to it.
        fragment.getActivity().finish();
        ActivityUtils.applyExitTransition(fragment.getActivity());
    }
}
