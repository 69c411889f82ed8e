package com.drabedex.hiit.lib.application;

public final class AppFlags
{
    /**
     * True while the app has been left from a countdown screen. Not final and not persisted, so it
     * is false again in every new process.
     */
    public static boolean inBackground = false;
}
