/*
 * Declares an empty final class with no members or behavior.
 */
package com.drabedex.hiit.lib.license;

public final class LicenseStub
{
}
