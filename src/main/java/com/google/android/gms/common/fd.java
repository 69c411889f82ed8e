/*
 * Final subclass of i.bc: hands its byte array to the superclass and overrides b() to return
 * i.a.a("").
 */
package com.google.android.gms.common;

final class fd extends i.bc {
    
    fd(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
