package com.drabedex.utils.system.android.parcelable;

import android.os.Parcel;

import java.lang.reflect.Constructor;

/**
 * Reads a BaseParcelable back: its class name (unless the class is given), then a new instance
 * made with the no-argument constructor gets its @ParcelField fields.
 */
public class ClassParcelableCreator implements ParcelableCreator<SmartParcelable> {
    private final Class<?> type;

    public ClassParcelableCreator() {
        this(null);
    }

    public ClassParcelableCreator(Class<?> type) {
        this.type = type;
    }

    @Override
    public SmartParcelable createFromParcel(Parcel source) {
        return create(source, new ParcelContext());
    }

    @Override
    public SmartParcelable createFromParcel(Parcel source, ClassLoader classLoader) {
        return create(source, new ParcelContext(classLoader));
    }

    @Override
    public SmartParcelable create(Parcel source, ParcelContext parcelContext) {
        try {
            Class<?> cls = type != null ? type : Class.forName(source.readString(), true, parcelContext.classLoader);
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            SmartParcelable object = (SmartParcelable) constructor.newInstance();
            ParcelWriter.readFields(object, source, parcelContext, ParcelField.class);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new ParcelException(e);
        }
    }

    @Override
    public SmartParcelable[] newArray(int size) {
        return new SmartParcelable[size];
    }
}
