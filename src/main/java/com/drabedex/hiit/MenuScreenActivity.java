/*
 * Drawer-based screen with a fixed content layout; it inflates its own menu resource and then lets
 * the superclass contribute to the options menu.
 */
package com.drabedex.hiit;

import android.view.Menu;

import com.drabedex.hiit.lib.R;

public abstract class MenuScreenActivity extends DrawerActivity
{
    @Override
    protected final int getLayoutResId()
    {
        return R.layout.qwil_iwpzgmjj_frrb_hdwha;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.vsnm_uuee_txznx, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
