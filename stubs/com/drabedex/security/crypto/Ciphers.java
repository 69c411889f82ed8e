// Stand-in for the maker's cipher library: the cipher it hands out decodes nothing and returns each text unchanged.
package com.drabedex.security.crypto;

public final class Ciphers {
    public static Object get(String key) {
        return new StringCipher();
    }
}
