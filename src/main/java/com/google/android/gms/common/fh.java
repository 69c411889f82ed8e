/*
 * Subclass of i.bc that hands its constructor bytes to the parent and overrides b.
 */
package com.google.android.gms.common;

final class fh extends i.bc {
    fh(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
