/*
 * Plain holder; both fields are public and can be changed after construction.
 */
package com.drabedex.hiit.lib.backup;

/**
 * Outcome of an import or export: a success flag and the text shown to the user.
 */
public final class BackupResult {
    public String message;
    public boolean success;

    public BackupResult(boolean success, String message) {
        this.message = message;
        this.success = success;
    }
}
