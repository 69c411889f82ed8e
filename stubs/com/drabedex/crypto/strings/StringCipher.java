// Stand-in for the maker's cipher library: decodes nothing, the text comes back unchanged.
package com.drabedex.crypto.strings;

public final class StringCipher {
    public String decode(String text) {
        return text;
    }
}
