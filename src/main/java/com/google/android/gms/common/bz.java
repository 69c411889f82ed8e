/*
 * Passes its bytes to the superclass and overrides b() with i.a.a's result.
 */
package com.google.android.gms.common;

final class bz extends i.bc {
    bz(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
