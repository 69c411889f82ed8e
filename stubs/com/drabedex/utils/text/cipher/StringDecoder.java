// Stand-in for the maker's string decoder (not served by any registry): it decodes nothing and hands each text back unchanged.
package com.drabedex.utils.text.cipher;

public final class StringDecoder {
    public StringDecoder(String key) {
    }

    public String decode(String text) {
        return text;
    }
}
