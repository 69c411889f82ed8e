/*
 * Extends i.bc like eb and ec, with b() returning i.a.a of a constant string.
 */
package com.google.android.gms.common;

final class ee extends i.bc {
    ee(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
