/*
 * Hands the constructor's bytes to i.bc; b() returns the array i.a.a produces from a fixed string
 * literal.
 */
package com.google.android.gms.common;

final class da extends i.bc {
    da(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
