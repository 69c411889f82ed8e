package com.drabedex.units;

import com.drabedex.utils.system.android.parcelable.SmartParcelable;

/**
 * Rebuilds a value from its unit descriptor and its number.
 */
public interface ValueCreator<T> {
    SmartParcelable create(UnitDescriptor descriptor, Object value);

    T[] newArray(int size);
}
