package com.drabedex.hiit.lib.application;

public final class AppFlags
{
    /**
     * Not final and not persisted, so it is false again in every new process.
     */
    public static boolean enabled = false;
}
