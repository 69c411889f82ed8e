package com.drabedex.utils.system.android.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extension of Parcelable, which allows passing ParcelContext as additional argument in serialization process.
 */
public interface SmartParcelable extends Parcelable {
    /**
     * Writes the data of this object into the parcel.
     * Difference from standard use is additional argument of parcelContext.
     *
     * @param parcel         to write the Parcelable's data into.
     * @param parcelContext argument associated with save operation.
     */
    void writeParcelFields(Parcel parcel, ParcelContext parcelContext);
}
