package com.drabedex.utils.activity;

/**
 * Marks an activity whose screens report a running workout.
 */
public interface TrackableActivity
{
}
