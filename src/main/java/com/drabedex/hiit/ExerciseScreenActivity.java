/*
 * Supplies TemplateActivity with this screen's layout, container, title view, button and title
 * string resources, which the base class inflates in onCreate and wires to close clicks in
 * onResume.
 */
package com.drabedex.hiit;

import com.drabedex.hiit.lib.R;

public class ExerciseScreenActivity extends TemplateActivity
{
    @Override
    protected final int getLayoutId()
    {
        return R.layout.qwil_iwpzgmjj_zlrre_otczvwive;
    }

    @Override
    protected final int getContainerId()
    {
        return R.id.piivaSfeupLuqt_cjmMsev;
    }

    @Override
    protected final int getTitleViewId()
    {
        return R.id.piivaSfeupLuqt_kghIfbw;
    }

    @Override
    protected final int getButtonId()
    {
        return R.id.piivaSfeupLuqt_scbOc;
    }

    @Override
    protected final int getTitleTextKey()
    {
        // A string resource key, which TemplateActivity resolves through LocalizedStrings instead
        // of setting directly.
        return R.string.piiva_mhzoiLpfm;
    }
}
