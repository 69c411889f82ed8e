/*
 * Shows the workout-editing tutorial as swipeable pages. The pager gets its nine fragments from
 * TutorialPagerAdapter, which uses this activity's support fragment manager to hold them.
 */
package com.drabedex.hiit.tutorial;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;


public class EditWorkoutTutorialActivity extends AppCompatActivity
{
    ViewPager viewPager;
    TutorialPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qwil_iwpzgmjj_mlccrawt_sfcoeft);

        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        viewPager    = (ViewPager) findViewById(R.id.yogwn);
        viewPager.setAdapter(pagerAdapter);
    }
}
