/*
 * Works with tokens: each showProgress, with or without a message, is released by hideProgress for
 * the same token.
 */
package com.drabedex.android.progress;

/**
 * Shows a progress indicator while at least one token holds it.
 */
public interface ProgressCallback
{
    void showProgress(Object token, String message);

    void showProgress(Object token);

    void hideProgress(Object token);
}
