/*
 * Hands its byte array to the i.bc constructor; b returns i.a.a's result for a fixed string
 * literal.
 */
package com.google.android.gms.common;

final class et extends i.bc {
    et(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
