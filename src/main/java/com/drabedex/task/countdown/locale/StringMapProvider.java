/*
 * Builds the default text map once in the constructor and keeps it. Every later lookup checks the
 * default shared preferences first and falls back to that map.
 */
package com.drabedex.task.countdown.locale;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashMap;

/**
 * The spoken text of each voice key. A text the user stored under the key in the default
 * preferences comes first; otherwise the subclass's map gives it.
 */
public abstract class StringMapProvider
{
    private final HashMap<String, String> strings;

    public StringMapProvider(Context context)
    {
        // createStringMap runs from this constructor, before the subclass's own field
        // initializers, so it must not rely on them.
        strings = createStringMap(context);
    }

    protected abstract HashMap<String, String> createStringMap(Context context);

    public final String getText(String key, Context context)
    {
        // The map value is only the default: with "go" stored by the user, "go" is returned; a key
        // in neither place gives null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, strings.get(key));
    }

    public final String[] getTexts(String[] keys, Context context)
    {
        // The result keeps the input order, one text per key, nulls included.
        String[] texts = new String[keys.length];
        for (int i = 0; i < keys.length; i++)
            texts[i] = getText(keys[i], context);
        return texts;
    }
}
