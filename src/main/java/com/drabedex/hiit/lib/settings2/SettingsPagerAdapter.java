/*
 * Supplies three settings pages: position 0 is a WorkoutSettingsFragment, 1 a DayScheduleFragment
 * and any other position a SettingsFragment, with titles from a localized string array. Fragments
 * from instantiateItem are recorded by position and dropped in destroyItem.
 */
package com.drabedex.hiit.lib.settings2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

public final class SettingsPagerAdapter extends FragmentStatePagerAdapter {
   private String[]           titles;
   private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
   FragmentManager                          fragmentManager;

   public SettingsPagerAdapter(FragmentManager fragmentManager, Context context) {
      super(fragmentManager);
      this.fragmentManager = fragmentManager;
      // Needs at least three entries, since getPageTitle indexes it with each page position.
      titles = LocalizedStrings.getStringArray(R.array.nrilWwlgffxTlbl, context);
   }

   @Override
   public final int getCount() {
      // Must agree with getItem, whose last branch serves index 2.
      return 3;
   }

   @Override
   public final Fragment getItem(int index) {
      if (index == 0)
         return new WorkoutSettingsFragment();

      if (index == 1)
         return new DayScheduleFragment();

      return new SettingsFragment();
   }

   @Override
   public final CharSequence getPageTitle(int index) {
      return titles[index];
   }

   @Override
   public final Object instantiateItem(ViewGroup container, int position) {
      Fragment f = (Fragment) super.instantiateItem(container, position);
      fragments.append(position, f);
      return f;
   }

   @Override
   public final void finishUpdate(ViewGroup container) {
      // Skips the update once the manager is destroyed; any exception is printed and swallowed.
      try {
         if (!fragmentManager.isDestroyed()) {
            super.finishUpdate(container);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void destroyItem(ViewGroup container, int position, Object object) {
      try {
         // Removed before super.destroyItem, so the entry goes even if that call throws.
         fragments.remove(position);
         super.destroyItem(container, position, object);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
