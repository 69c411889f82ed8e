/*
 * join puts the separator only between items, so {"a","b","c"} with ", " gives "a, b, c". An empty
 * array gives "", and a null item appends "null".
 */
package com.drabedex.utils.text;

/**
 * String helpers.
 */
public final class StringUtils
{
    private StringUtils() {}

    public static String join(String[] parts, String separator)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++)
        {
            if (i > 0)
                sb.append(separator);
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
