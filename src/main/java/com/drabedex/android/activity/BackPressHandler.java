/*
 * Declares one no-argument callback through which an implementer receives a back press.
 */
package com.drabedex.android.activity;

/**
 * An activity that takes a back press the workouts list does not use.
 */
public interface BackPressHandler
{
	void handleBack();
}
