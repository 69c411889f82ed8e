/*
 * Plain holder whose public fields start with defaults that any caller may overwrite.
 */
package com.drabedex.utils.expiry;

/**
 * The instant this version stops running workouts, and how many days before it the expiry
 * warning starts.
 */
public final class ExpiryInfo
{
    // 2026-08-01T00:00Z
    public long expirationTime = 1785542400000L;
    public int warningDays = 7;
}
