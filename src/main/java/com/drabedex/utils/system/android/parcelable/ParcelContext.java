package com.drabedex.utils.system.android.parcelable;

/**
 * State shared by one save or restore: the class loader that reads values back.
 */
public class ParcelContext {
    public final ClassLoader classLoader;

    public ParcelContext() {
        this(ParcelContext.class.getClassLoader());
    }

    public ParcelContext(ClassLoader classLoader) {
        this.classLoader = classLoader != null ? classLoader : ParcelContext.class.getClassLoader();
    }
}
