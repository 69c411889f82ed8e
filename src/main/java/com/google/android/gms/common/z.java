/*
 * Hands its byte array to superclass i.bc and overrides b() to return whatever i.a.a yields.
 */
package com.google.android.gms.common;

final class z extends i.bc
{

    z(byte bytes[])
    {
        super(bytes);
    }

    @Override
    protected final byte[] b()
    {
        return i.a.a("");
    }
}
