/*
 * Extends i.bc like eb, passing its bytes up and returning i.a.a of a constant from b().
 */
package com.google.android.gms.common;

final class ec extends i.bc {
    ec(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
