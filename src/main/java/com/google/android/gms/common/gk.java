/*
 * Passes its byte array to the parent constructor and overrides one byte-array-returning method
 * with a constant-argument call.
 */
package com.google.android.gms.common;

final class gk extends i.bc {

    gk(byte[] bytes) {
        super(bytes);
    }

    @Override // i.bc
    protected final byte[] b() {
        return i.a.a("");
    }
}
