/*
 * Declares one no-argument callback that carries no detail about which screen resumed.
 */
package com.drabedex.android.fragment;

/**
 * A host activity that wants to know when one of its screens has resumed.
 */
public interface FragmentResumeListener
{
	void onFragmentResumed();
}
