/*
 * Passes its bytes up to i.bc's constructor; b answers with i.a.a's result for a fixed string
 * literal.
 */
package com.google.android.gms.common;

final class ev extends i.bc {
    ev(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
