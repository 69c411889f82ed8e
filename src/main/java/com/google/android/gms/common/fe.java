/*
 * Passes its bytes to the i.bc constructor and supplies b() as the result of i.a.a("").
 */
package com.google.android.gms.common;

final class fe extends i.bc {

    
    fe(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
