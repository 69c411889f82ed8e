/*
 * The fields are plain statics, so they hold false and 0 on every process start, and results do
 * not survive a restart.
 */
package com.drabedex.status;

/**
 * The licence check's last result. The check's callback writes it; the gates (workout start,
 * workout editor, import, the rate dialog) read it. Until a check succeeds, valid stays false
 * and every gate stays closed.
 */
public final class RatingFlags
{
    public static boolean valid;
    public static boolean hasReason;
    public static boolean error;
    public static int errorCode;
    public static int messageId;
}
