/*
 * Hands keccakF to the i.bc constructor, and b returns i.a.a applied to an empty string.
 */
package com.google.android.gms.common;

final class cl extends i.bc {
    cl(byte[] keccakF) {
        super(keccakF);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
