/*
 * Passes its byte array to the superclass and overrides b() to return bytes from a fixed call.
 */
package com.google.android.gms.common;

final class p extends i.bc {
    p(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
