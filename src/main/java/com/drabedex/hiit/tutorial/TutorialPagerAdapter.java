/*
 * Supplies the nine guide pages for the workout-editing tutorial pager, creating a new fragment
 * for the requested position.
 */
package com.drabedex.hiit.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drabedex.hiit.lib.guide.FirstPageFragment;
import com.drabedex.hiit.lib.guide.SecondPageFragment;
import com.drabedex.hiit.lib.guide.ThirdPageFragment;
import com.drabedex.hiit.lib.guide.FourthPageFragment;
import com.drabedex.hiit.lib.guide.FifthPageFragment;
import com.drabedex.hiit.lib.guide.SixthPageFragment;
import com.drabedex.hiit.lib.guide.SeventhPageFragment;
import com.drabedex.hiit.lib.guide.EighthPageFragment;
import com.drabedex.hiit.lib.guide.FinalPageFragment;

public final class TutorialPagerAdapter extends FragmentPagerAdapter
{
    public TutorialPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position)
    {
        // Positions 0 to 8 map to the pages in order, and any other index gets a new first page,
        // though the pager never asks beyond getCount. FragmentPagerAdapter calls this only when
        // no fragment for that position is already attached.
        return position == 0 ? new FirstPageFragment()
                     : position == 1 ? new SecondPageFragment()
                     : position == 2 ? new ThirdPageFragment()
                     : position == 3 ? new FourthPageFragment()
                     : position == 4 ? new FifthPageFragment()
                     : position == 5 ? new SixthPageFragment()
                     : position == 6 ? new SeventhPageFragment()
                     : position == 7 ? new EighthPageFragment()
                     : position == 8 ? new FinalPageFragment()
                     : new FirstPageFragment();
    }

    @Override
    public final int getCount()
    {
        // Must match the number of page branches in getItem; raising this alone would add repeated
        // first pages.
        return 9;
    }
}
