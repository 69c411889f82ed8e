/*
 * Extends i.bc, passing the constructor's bytes up unchanged and overriding b() with a
 * fixed-argument i.a.a call.
 */
package com.google.android.gms.common;

final class eb extends i.bc {
    eb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
