/*
 * Hands its byte array to i.bc's constructor, and b returns i.a.a applied to a fixed string
 * literal.
 */
package com.google.android.gms.common;

final class eu extends i.bc {
    eu(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
