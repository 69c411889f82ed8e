/*
 * Wraps a single mutable Bundle that callers read and write directly.
 */
package com.drabedex.hiit;

import android.os.Bundle;

public final class BundleHolder
{
    public Bundle bundle = new Bundle();
}
