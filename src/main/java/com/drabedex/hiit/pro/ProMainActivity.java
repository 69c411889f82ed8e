/*
 * Menu screen variant that hides one view once the base screen is set up and supplies a
 * HideItemsMenu built from startScreen and this activity.
 */
package com.drabedex.hiit.pro;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.View;

import com.drabedex.hiit.MenuScreenActivity;
import com.drabedex.hiit.lib.menu.MenuBase;
import com.drabedex.hiit.lib.flavor.menu.HideItemsMenu;

public class ProMainActivity extends MenuScreenActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the view already exists.
        findViewById(R.id.voif_tuuSwmttnzMnbu).setVisibility(View.GONE);
    }

    @Override
    public final MenuBase createMenuHelper() {
        return new HideItemsMenu(startScreen, this);
    }
}
