package com.google.android.gms.common;

import data.ByteData;
import data.ByteDecoder;

final class er extends ByteData {

    er(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteDecoder.decode("");
    }
}
