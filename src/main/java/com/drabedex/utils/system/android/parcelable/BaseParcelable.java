package com.drabedex.utils.system.android.parcelable;

import android.os.Parcel;

/**
 * Base implementation for smart parcelable objects.
 * Automatically writes fields with ParcelField annotation to parcel.
 */
public class BaseParcelable implements SmartParcelable {
    /**
     * Used to read back instances whose class name was written first.
     */
    public static final ClassParcelableCreator CREATOR = new ClassParcelableCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The standard Parcelable path passes a null context.
        writeParcelFields(dest, null);
    }

    @Override
    public final void writeParcelFields(Parcel parcel, ParcelContext parcelContext) {
        // The class name must come first unless a subclass's creator reads the fields by itself;
        // writer and reader must agree on this.
        if(!skipsClassName()) {
            parcel.writeString(getClass().getName());
        }

        // Only fields marked @ParcelField are written.
        ParcelWriter.writeFields(this, parcel, parcelContext, ParcelField.class);
    }

    /**
     * @return true if subclass creator will take care of creation of this object,
     * then the class name is not written and only fields will be read. By default false.
     */
    protected boolean skipsClassName() {
        return false;
    }
}
