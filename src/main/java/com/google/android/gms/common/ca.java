/*
 * Passes its bytes to the superclass and overrides b() with i.a.a's result.
 */
package com.google.android.gms.common;

final class ca extends i.bc {
    ca(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
