/*
 * Displays one promoted app as a row. The constructor inflates the row layout into this
 * LinearLayout, caches its views and shows five lit light-theme stars until data arrives.
 * setAppInfo fills the icon, name, description, rating text and download count, attaches a click
 * listener for the app and redraws the stars. updateRatingStars chooses dark or light drawables
 * from darkTheme, so a change to that flag takes effect only on the next call.
 */
package com.drabedex.promo.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabedex.promo.apps.R;

public final class PromoAppRow extends LinearLayout
{
    private ViewGroup mainLayout;
    private ImageView iconView;
    private TextView nameView;
    private TextView descriptionView;
    private TextView ratingView;
    private ImageView rating5View;
    private TextView downloadsView;

    /**
     * Read only by updateRatingStars, so set it before setAppInfo, or call updateRatingStars again
     * after changing it.
     */
    public boolean darkTheme;

    private PromoAppInfo appInfo;

    public PromoAppRow(Context context)
    {
        // This is the class's only constructor, and it takes no attribute set, so rows are built
        // in code rather than declared in XML.
        super(context, null);
        // Inflates with this view as the root, so the layout's children become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.row_promo_apps, this);
        mainLayout       = (ViewGroup) findViewById(R.id.rowPromo_layMain);
        iconView         = (ImageView) findViewById(R.id.rowPromo_imgIcon);
        nameView         = (TextView) findViewById(R.id.rowPromo_txtAppName);
        descriptionView  = (TextView) findViewById(R.id.rowPromo_txtAppDescription);
        ratingView       = (TextView) findViewById(R.id.rowPromo_txtRating);
        rating5View      = (ImageView) findViewById(R.id.rowPromo_imgRating5);
        downloadsView    = (TextView) findViewById(R.id.rowPromo_txtDownloads);


        ((ImageView) findViewById(R.id.rowPromo_imgRating1)).setImageResource(R.drawable.rate_star_small_on_holo_light);
        ((ImageView) findViewById(R.id.rowPromo_imgRating2)).setImageResource(R.drawable.rate_star_small_on_holo_light);
        ((ImageView) findViewById(R.id.rowPromo_imgRating3)).setImageResource(R.drawable.rate_star_small_on_holo_light);
        ((ImageView) findViewById(R.id.rowPromo_imgRating4)).setImageResource(R.drawable.rate_star_small_on_holo_light);
        ((ImageView) findViewById(R.id.rowPromo_imgRating5)).setImageResource(R.drawable.rate_star_small_on_holo_light);
    }

    public final void setAppInfo(final PromoAppInfo app)
    {
        appInfo = app;
        iconView.setImageResource(app.iconResId);
        nameView.setText(app.name);
        descriptionView.setText(app.description);
        // Double.toString shows, for example, 4.5 as "4.5" and 4 as "4.0".
        ratingView.setText(Double.toString(app.rating));
        // Joins the raw downloads string and the localized word with a single space.
        downloadsView.setText(app.downloads + " " + getContext().getString(R.string.downloads));
        // Builds a new listener on every call, bound to this row and the given app.
        mainLayout.setOnClickListener(new PromoAppClickListener(this, app));
        updateRatingStars();
    }

    public final PromoAppInfo getPromoAppInfo()
    {
        return appInfo;
    }

    public final void updateRatingStars()
    {
        // Returns early until setAppInfo has run, so the constructor's lit stars stay in place.
        if(appInfo==null || rating5View==null)
            return;
        // An exact zero is treated as unrated, and all five stars use the off drawable.
        if(appInfo.rating == 0)
        {
            int star;
            if(darkTheme)
                star = R.drawable.rate_star_small_off_holo_dark;
            else
                star = R.drawable.rate_star_small_off_holo_light;
            ((ImageView) findViewById(R.id.rowPromo_imgRating1)).setImageResource(star);
            ((ImageView) findViewById(R.id.rowPromo_imgRating2)).setImageResource(star);
            ((ImageView) findViewById(R.id.rowPromo_imgRating3)).setImageResource(star);
            ((ImageView) findViewById(R.id.rowPromo_imgRating4)).setImageResource(star);
            ((ImageView) findViewById(R.id.rowPromo_imgRating5)).setImageResource(star);
        }
        else
        {
            // Any non-zero rating lights stars one to four. The fifth is on above 4.75, half from
            // 4.25 to 4.75, and off below that. For example, 4.8 shows five full stars, 4.5 shows
            // four and a half, and 3.0 still shows four full stars and one off.
            int starOn;
            int starOff;
            int starHalf;
            // The theme chooses only which drawable set is used; the threshold logic below is the
            // same for both.
            if(darkTheme)
            {
                starOn = R.drawable.rate_star_small_on_holo_dark;
                starOff = R.drawable.rate_star_small_off_holo_dark;
                starHalf = R.drawable.rate_star_small_half_holo_dark;
            }
            else
            {
                starOn   = R.drawable.rate_star_small_on_holo_light;
                starOff  = R.drawable.rate_star_small_off_holo_light;
                starHalf = R.drawable.rate_star_small_half_holo_light;
            }

            // Only the fifth star reflects the fractional part of the rating
            if(appInfo.rating > 4.75)
                rating5View.setImageResource(starOn);
            else if(appInfo.rating <= 4.75 && appInfo.rating >= 4.25)
                rating5View.setImageResource(starHalf);
            else
                rating5View.setImageResource(starOff);

            ((ImageView) findViewById(R.id.rowPromo_imgRating1)).setImageResource(starOn);
            ((ImageView) findViewById(R.id.rowPromo_imgRating2)).setImageResource(starOn);
            ((ImageView) findViewById(R.id.rowPromo_imgRating3)).setImageResource(starOn);
            ((ImageView) findViewById(R.id.rowPromo_imgRating4)).setImageResource(starOn);
        }
    }
}
