package com.drabedex.utils.system.android.parcelable;

/**
 * A parcel could not be written or read.
 */
public class ParcelException extends RuntimeException {
    public ParcelException(Throwable cause) {
        super(cause);
    }
}
