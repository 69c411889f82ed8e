/*
 * Click handler that finishes the TemplateActivity it was built with, so any click it receives
 * closes that screen.
 */
package com.drabedex.hiit;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
    final TemplateActivity activity;

    CloseClickListener(TemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
