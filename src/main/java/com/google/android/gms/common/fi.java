/*
 * Subclass of i.bc that hands its constructor bytes to the parent and overrides b.
 */
package com.google.android.gms.common;

final class fi extends i.bc {
    fi(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
