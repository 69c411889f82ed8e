/*
 * Passes the constructor's byte array to i.bc and overrides b() to return what i.a.a gives for a
 * fixed string literal.
 */
package com.google.android.gms.common;

final class cw extends i.bc {
    cw(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
