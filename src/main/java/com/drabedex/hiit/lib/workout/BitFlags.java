package com.drabedex.hiit.lib.workout;

public final class BitFlags {
    public long flags;

    public BitFlags(long flags) {
        this.flags = flags;
    }

    /**
     * Sets the bits of mask when set is true and clears them otherwise. All other bits stay
     * unchanged.
     */
    public final void setBits(boolean set, int mask) {
        if (set)
            flags |= mask;
        else
            flags &= ~mask;
    }

    public final boolean countsLastSecondsOfEachMinute() {
        return (flags & 2) == 2;
    }

    public final boolean countsEverySecond() {
        return (flags & 4) == 4;
    }

    public final boolean hasPerRoundTimes() {
        return (flags & 16) == 16;
    }
}
