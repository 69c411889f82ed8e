package com.drabedex.utils.system.android.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that can also read with a ParcelContext.
 */
public interface ParcelableCreator<T> extends Parcelable.ClassLoaderCreator<T> {
    SmartParcelable create(Parcel source, ParcelContext parcelContext);
}
