package com.google.android.gms.common;

final class ds extends i.bc {
    ds(byte[] bytes) {
        super(bytes);
    }
    /**
     * @return The bytes that i.a.a produces for an empty string.
     */
    @Override
    protected final byte[] b() {
        return i.a.a("");
    }
}
