// Stand-in for the maker's localization library: the translator it hands out decodes nothing and returns each text unchanged.
package com.drabedex.localization.core;

public final class Instantiator {
    public static Object newInstance(String token) {
        return new Translator() {
            @Override
            public String translate(String text) {
                return text;
            }
        };
    }
}
