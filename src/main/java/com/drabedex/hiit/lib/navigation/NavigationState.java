/*
 * Process-wide static record of the current and previous menu index, both starting at 1.
 * FragmentChanger writes it on every navigation and reads it to decide fullscreen and fragment
 * removal.
 */
package com.drabedex.hiit.lib.navigation;

import com.drabedex.hiit.lib.workout.CountdownType;

public final class NavigationState
{
  private static int currentIndex  = 1;
  private static int previousIndex = 1;

  public static int getCurrentIndex()
  {
    return currentIndex;
  }

  public static int getPreviousIndex()
  {
    return previousIndex;
  }

  /**
   * Each call shifts the old current index into previous, even when the index is repeated. For
   * example, starting from 1,1, setting 4 gives previous 1 and current 4, and setting 4 again
   * gives previous 4 and current 4.
   */
  public static void setCurrentIndex(int currentIndex)
  {
    previousIndex = NavigationState.currentIndex;
    NavigationState.currentIndex = currentIndex;
  }

  /**
   * Whistle maps to 3, the WhistleWorkoutFragment screen. Every other CountdownType maps to 4, the
   * TtsWorkoutFragment screen.
   */
  public static int indexForWorkoutType(CountdownType initType)
  {
    switch (initType)
    {
      case Whistle:
        return 3;

      default:
        return 4;
    }
  }


  public static boolean isActiveMode(int index)
  {
    return index == 2 || index == 4 || index == 3;
  }
  public static boolean isCurrentActive()
  {
    return isActiveMode(currentIndex);
  }
}
