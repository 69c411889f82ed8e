/*
 * Static array helpers; the private constructor keeps the class from being instantiated.
 */
package com.drabedex.utils.array;

/**
 * Array helpers.
 */
public final class ArrayUtils
{
    private ArrayUtils() {}

    /**
     * The items of first followed by those of second, in a new array.
     */
    public static String[] concat(String[] first, String[] second)
    {
        String[] result = new String[first.length + second.length];
        // The second copy starts at first.length. With 2 items in first and 3 in second, the
        // result holds 5 items, with second at indexes 2 to 4.
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
