package com.drabedex.hiit;

import android.view.Menu;

import com.drabedex.hiit.lib.R;
import com.drabedex.utils.system.android.device.DeviceInfo;
import com.drabedex.utils.system.android.fragment.dialog.DialogResultListener;

public abstract class AdaptiveMenuActivity extends DrawerActivity implements DialogResultListener
{
    @Override
    protected final int getLayoutResId()
    {
        // Uses the wide layout only when DeviceInfo reports a tablet and is10InchTablet is true.
        // Smaller tablets get the regular layout.
        if (DeviceInfo.isTablet(this) && getResources().getBoolean(com.drabedex.utils.system.R.bool.is10InchTablet))
            return R.layout.qwil_iwpzgmjj_frrb_lwjfak_wajsvijdpwn;
        return R.layout.qwil_iwpzgmjj_frrb_lwjfak;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.vsnm_uuee_xqmlxk, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
