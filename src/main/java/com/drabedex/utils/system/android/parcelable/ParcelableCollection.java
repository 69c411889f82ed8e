package com.drabedex.utils.system.android.parcelable;

import java.util.Collection;

/**
 * A collection that writes itself to a parcel.
 */
public interface ParcelableCollection<E> extends SmartParcelable, Collection<E> {
}
