/*
 * Adaptive menu variant that hides one view once the base screen is set up and supplies a
 * HideItemsMenuAlt built from startScreen and this activity.
 */
package com.drabedex.hiit.pro;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.View;

import com.drabedex.hiit.AdaptiveMenuActivity;
import com.drabedex.hiit.lib.menu.MenuBase;
import com.drabedex.hiit.lib.flavor.menu.HideItemsMenuAlt;

public class ProSecondaryActivity extends AdaptiveMenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the view already exists.
        findViewById(R.id.voif_tuuSwmttnzMnbu).setVisibility(View.GONE);
    }

    @Override
    public final MenuBase createMenuHelper() {
        return new HideItemsMenuAlt(startScreen, this);
    }
}
