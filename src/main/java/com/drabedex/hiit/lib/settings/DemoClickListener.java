/*
 * Reads the package name at click time, so the same listener points every build at its own
 * listing. The two intents differ only in their URI scheme.
 */
package com.drabedex.hiit.lib.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page from the demo screen's image, or the web store page where no store
 * app is installed.
 */
final class DemoClickListener implements View.OnClickListener
{
    final DemoFragment fragment;

    DemoClickListener(DemoFragment demoFragment)
    {
        fragment = demoFragment;
    }

    @Override
    public final void onClick(View view)
    {
        String packageName = fragment.getActivity().getPackageName();
        try
        {
            // A market: URI throws ActivityNotFoundException when no app handles it, and that
            // exception is what triggers the https fallback below.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
        catch (ActivityNotFoundException e)
        {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
