// Stand-in for the maker's cipher library: the cipher it hands out decodes nothing and returns each text unchanged.
package com.drabedex.crypto.strings;

public final class CipherFactory {
    public static Object create(String key) {
        return new StringCipher();
    }
}
