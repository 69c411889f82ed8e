/*
 * Single-method callback that reduces a dialog's outcome to one boolean.
 */
package com.drabedex.view;

/**
 * Receives a dialog's result: true for the positive button, false otherwise.
 */
public interface ResultCallback
{
	void onResult(boolean isPositive);
}
