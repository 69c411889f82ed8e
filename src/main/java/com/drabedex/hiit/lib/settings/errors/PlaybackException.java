/*
 * Checked exception type declaring no fields, constructors or methods of its own.
 */
package com.drabedex.hiit.lib.settings.errors;

public final class PlaybackException extends Exception {}
