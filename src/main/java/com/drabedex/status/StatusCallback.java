/*
 * Callback contract that RatingChecker calls. Each method receives the code just as the checker
 * passes it.
 */
package com.drabedex.status;

/**
 * Outcome of the licence check: onSuccess when it passes, onResult with the service's code when it
 * answers otherwise, onError with an error code when the check itself fails.
 */
public interface StatusCallback {
    void onSuccess();

    void onResult(int code);

    void onError(int code);
}
