/*
 * Hands its byte array to i.bc and overrides b() with the result of i.a.a.
 */
package com.google.android.gms.common;

final class gl extends i.bc {
    gl(byte[] bytes)
    {
        super(bytes);
    }

    @Override
    protected final byte[] b()
    {
        return i.a.a("");
    }
}
