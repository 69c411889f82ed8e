package com.drabedex.hiit.lib.workout;

/**
 * Mutable bit set held in a long. Each isFlagBitN tests the single bit whose value is N.
 */
public final class WorkoutFlags
{
    public long bits;

    public WorkoutFlags(long flags)
    {
        bits = flags;
    }

    /**
     * bit should be a positive power of two below 2^31. A negative int sign-extends and would set
     * or clear the upper 32 bits too. Example: bits 7, setFlag(false, 2) gives 5.
     */
    public final void setFlag(boolean add, int bit)
    {
        if (add)
        {
            bits |= bit;
        }
        else
        {
            bits &= ~bit;
        }
    }

    public final boolean isFlagBit1()
    {
        return (bits & 1) == 1;
    }

    public final boolean isFlagBit2()
    {
        return (bits & 2) == 2;
    }

    public final boolean isFlagBit4()
    {
        return (bits & 4) == 4;
    }

    public final boolean isFlagBit8()
    {
        return (bits & 8) == 8;
    }

    public final boolean isFlagBit16()
    {
        return (bits & 16) == 16;
    }

    public final boolean isFlagBit32()
    {
        return (bits & 32) == 32;
    }

    public final boolean isFlagBit64()
    {
        return (bits & 64) == 64;
    }

    public final boolean isFlagBit128()
    {
        return (bits & 128) == 128;
    }

    public final boolean isFlagBit256()
    {
        return (bits & 256) == 256;
    }

    public final boolean isFlagBit512()
    {
        return (bits & 512) == 512;
    }

    public final boolean isFlagBit1024()
    {
        return (bits & 1024) == 1024;
    }

    public final boolean isFlagBit2048()
    {
        return (bits & 2048) == 2048;
    }

    public final boolean isFlagBit4096()
    {
        return (bits & 4096) == 4096;
    }

    public final boolean isFlagBit8192()
    {
        return (bits & 8192) == 8192;
    }

    public final boolean isFlagBit16384()
    {
        return (bits & 16384) == 16384;
    }

    public final boolean isFlagBit32768()
    {
        return (bits & 32768) == 32768;
    }

    public final boolean isFlagBit65536()
    {
        return (bits & 65536) == 65536;
    }

    public final boolean isFlagBit131072()
    {
        return (bits & 131072) == 131072;
    }
}
