// Stand-in for the maker's localization library (not served by any registry): the interface of a string translator.
package com.drabedex.localization.core;

public interface Translator {
    String translate(String text);
}
