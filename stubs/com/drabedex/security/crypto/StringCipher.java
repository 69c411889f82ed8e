// Stand-in for the maker's cipher library: decrypts nothing, the text comes back unchanged.
package com.drabedex.security.crypto;

public final class StringCipher {
    public String decrypt(String text) {
        return text;
    }
}
