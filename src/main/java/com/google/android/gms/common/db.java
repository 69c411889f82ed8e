/*
 * Forwards the given byte array to i.bc, and b() returns the bytes i.a.a builds from a fixed
 * string literal.
 */
package com.google.android.gms.common;

final class db extends i.bc {
    db(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
