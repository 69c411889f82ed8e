package com.drabedex.units;

import android.os.Parcel;

import com.drabedex.utils.system.android.parcelable.ParcelContext;
import com.drabedex.utils.system.android.parcelable.SmartParcelable;

import java.util.HashMap;

/**
 * Misura composta da un valore numerico e dalla descrizione della sua unità di misura.
 *
 * @param <V> tipo del numero utilizzato.
 * @param <Q> unità di misura associata al valore.
 *
 */
public class ValueImpl<V extends Number, Q extends Unit<V, Q>> implements SmartParcelable {
    /**
     * Rebuilds a value from a descriptor and a number that has already been read, rather than from
     * a Parcel.
     */
    public static final ValueCreator<ValueImpl> CREATOR = new ValueCreator() {
        @Override
        public final SmartParcelable create(UnitDescriptor descriptor, Object value) {
            // The value is cast only to Number. Nothing here checks it against the descriptor's
            // type V.
            return new ValueImpl<>((Number) value, descriptor);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ValueImpl[i];
        }
    };

    private HashMap<Object, Object> extras = new HashMap<>();

    /**
     * Valore numerico.
     */
    protected V value;

    /**
     * Unità di misura.
     */
    protected Unit<V, Q> unit;

    /**
     * Descrizione dell'unità di misura.
     */
    protected UnitDescriptor<V, Q> descriptor;

    /**
     * Costruisce una misura.
     *
     * @param value valore numerico della misura.
     * @param uD descrizione dell'unità di misura utilizzata per la misura.
     */
    public ValueImpl(V value, UnitDescriptor<V, Q> uD) {
        // The unit is taken from the descriptor, so unit and descriptor always agree when the
        // object is built.
        unit = uD.unit;
        this.value = value;
        descriptor = uD;
    }

    @Override
    public String toString() {
        // A value of 5 with descriptor name "kg" prints as "5 kg".
        return value + " " + descriptor.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValueImpl that = (ValueImpl) o;

        // Number.equals also compares the boxed type, so Integer 1 and Long 1 with the same
        // descriptor are not equal.
        return this.value.equals(that.value) && this.descriptor.equals(that.descriptor);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal values share a hash code.
        int result = value.hashCode();
        result = result * 31 + descriptor.hashCode();
        return result;
    }

    //region Parcelable

    @Override
    public final void writeParcelFields(Parcel parcel, ParcelContext parcelContext) {
        // Only the descriptor name and the value are written, in this order. The unit is not
        // written; it comes back through the descriptor.
        parcel.writeString(descriptor.name);
        parcel.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Flags are ignored, and each write gets a fresh ParcelContext.
        writeParcelFields(parcel, new ParcelContext());
    }

    //endregion
}
