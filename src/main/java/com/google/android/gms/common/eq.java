package com.google.android.gms.common;

import data.ByteData;
import data.ByteDecoder;

final class eq extends ByteData {

    eq(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteDecoder.decode("");
    }
}
