/*
 * An ArrayList that can be written to a Parcel through ParcelWriter.writeCollection and rebuilt by
 * its CREATOR from ParcelWriter.readCollection. writeToParcel writes with no context, while
 * writeParcelFields passes on the caller's ParcelContext.
 */
package com.drabedex.utils.system.android.parcelable;

import android.os.Parcel;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Extension of ArrayList which implements SmartParcelable, enabling serialization of list types.
 *
 * @param <E> element type.
 */
@SuppressWarnings("unused")
public class ParcelableArrayList<E> extends ArrayList<E> implements ParcelableCollection<E> {

    public ParcelableArrayList() {
    }

    public ParcelableArrayList(@NonNull Collection<? extends E> collection) {
        super(collection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The standard Parcelable path has no context to pass, so null is used.
        ParcelWriter.writeCollection(dest, this,null);
    }

    public static final ParcelableCreator<ParcelableArrayList> CREATOR = new ParcelableCreator<ParcelableArrayList>() {
        @Override
        public ParcelableArrayList createFromParcel(Parcel source) {
            // Without a class loader a fresh default context is used.
            return readList(source, new ParcelContext());
        }

        @SuppressWarnings("unchecked")
        @Override
        public ParcelableArrayList createFromParcel(Parcel source, ClassLoader classLoader) {
            // The supplied class loader is carried in the context so that element types can be
            // resolved while reading.
            return readList(source, new ParcelContext(classLoader));
        }

        @Override
        public SmartParcelable create(Parcel source, ParcelContext parcelContext) {
            return readList(source, parcelContext);
        }

        @Override
        public ParcelableArrayList[] newArray(int size) {
            return new ParcelableArrayList[size];
        }

        // Copies whatever collection the reader returns into a new list; any failure is printed
        // and rethrown as a ParcelException.
        private ParcelableArrayList readList(Parcel source, ParcelContext parcelContext) {
            try {
                return new ParcelableArrayList(ParcelWriter.readCollection(source, parcelContext));
            } catch (Exception e) {
                e.printStackTrace();
                throw new ParcelException(e);
            }
        }
    };

    @Override
    public final void writeParcelFields(Parcel parcel, ParcelContext parcelContext) {
        ParcelWriter.writeCollection(parcel, this, parcelContext);
    }
}
