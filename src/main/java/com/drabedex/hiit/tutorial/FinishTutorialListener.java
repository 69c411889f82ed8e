/*
 * Click handler that closes the given tutorial activity and then applies its exit transition;
 * OkButtonListener does the same for the OK button.
 */
package com.drabedex.hiit.tutorial;

import android.view.View;

import com.drabedex.utils.system.android.activity.ActivityUtils;

final class FinishTutorialListener implements View.OnClickListener
{
    final BaseTutorialActivity activity;

    FinishTutorialListener(BaseTutorialActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
        ActivityUtils.applyExitTransition(activity);
    }
}
