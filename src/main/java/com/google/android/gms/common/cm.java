/*
 * Hands keccakF to the i.bc constructor, and b returns i.a.a applied to an empty string.
 */
package com.google.android.gms.common;

final class cm extends i.bc {
    cm(byte[] keccakF) {
        super(keccakF);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
