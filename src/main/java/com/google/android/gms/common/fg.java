/*
 * Subclass of i.bc that hands its constructor bytes to the parent and overrides b.
 */
package com.google.android.gms.common;

final class fg extends i.bc {
    fg(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
