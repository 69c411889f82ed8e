/*
 * Click handler for one promo row that starts a store search for the row's app by its name, using
 * the row's own Context to start the activity.
 */
package com.drabedex.promo.apps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store's search for the app of a promo row, by its name (the row holds no package),
 * or the web store's search where no store app is installed.
 */
final class PromoAppClickListener implements View.OnClickListener
{
    final PromoAppRow row;
    final PromoAppInfo app;

    PromoAppClickListener(PromoAppRow row, PromoAppInfo app)
    {
        this.row = row;
        this.app = app;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            // Uri.encode keeps spaces and symbols in the name from breaking the query; when
            // nothing handles the market scheme, the catch below runs.
            row.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(app.name))));
        }
        catch (ActivityNotFoundException e)
        {
            // The web search gets the same encoded name, so both routes search for the same text.
            row.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(app.name))));
        }
    }
}
