/*
 * Maps the two countdown styles to stored integer codes 0 and 1; fromValue reverses this and
 * returns null for any other code.
 */
package com.drabedex.hiit.lib.workout;

public enum CountdownType
{
    TTS(0), Whistle(1);

    public int value;

    CountdownType(int value)
    {
        this.value = value;
    }

    public static CountdownType fromValue(int value)
    {
        switch (value)
        {
            case 0:
                return TTS;
            case 1:
                return Whistle;
            default:
                return null;
        }
    }
}
