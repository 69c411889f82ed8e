/*
 * Extends i.bc, forwarding constructor bytes to the superclass, with b() returning what i.a.a
 * yields for "".
 */
package com.google.android.gms.common;

final class ff extends i.bc {

    
    ff(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
