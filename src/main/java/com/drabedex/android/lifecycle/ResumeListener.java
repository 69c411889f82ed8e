/*
 * Declares the same single no-argument callback shape, naming no particular screen.
 */
package com.drabedex.android.lifecycle;

/**
 * An activity told when one of its screens has resumed.
 */
public interface ResumeListener
{
    void onResumed();
}
