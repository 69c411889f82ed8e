/*
 * Adds no behaviour to FragmentHostActivity; it exists as its own activity class.
 */
package com.drabedex.hiit.pro;

import com.drabedex.hiit.FragmentHostActivity;

public class ProRouterWorkout extends FragmentHostActivity {}
