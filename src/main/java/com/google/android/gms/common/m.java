/*
 * Passes its byte array to the superclass and overrides b() to return bytes from a fixed call.
 */
package com.google.android.gms.common;

final class m extends i.bc {
    m(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
