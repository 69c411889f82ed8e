package com.drabedex.utils.system.android.parcelable;

import android.os.Parcel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Writes and reads annotated fields and collections. Fields go superclass first and by name
 * within a class, the same order for writing and reading.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    static List<Field> fields(Class<?> type, Class<? extends Annotation> annotation) {
        List<Field> result = new ArrayList<>();
        if (type == null || type == Object.class) {
            return result;
        }
        result.addAll(fields(type.getSuperclass(), annotation));
        Field[] declared = type.getDeclaredFields();
        Arrays.sort(declared, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getName().compareTo(b.getName());
            }
        });
        for (Field field : declared) {
            if (field.isAnnotationPresent(annotation) && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    public static void writeFields(Object object, Parcel parcel, ParcelContext parcelContext,
                                   Class<? extends Annotation> annotation) {
        try {
            for (Field field : fields(object.getClass(), annotation)) {
                parcel.writeValue(field.get(object));
            }
        } catch (IllegalAccessException e) {
            throw new ParcelException(e);
        }
    }

    static void readFields(Object object, Parcel parcel, ParcelContext parcelContext,
                           Class<? extends Annotation> annotation) {
        try {
            for (Field field : fields(object.getClass(), annotation)) {
                field.set(object, parcel.readValue(parcelContext.classLoader));
            }
        } catch (IllegalAccessException e) {
            throw new ParcelException(e);
        }
    }

    public static void writeCollection(Parcel parcel, Collection<?> collection, ParcelContext parcelContext) {
        parcel.writeInt(collection.size());
        for (Object item : collection) {
            parcel.writeValue(item);
        }
    }

    public static Collection<Object> readCollection(Parcel parcel, ParcelContext parcelContext) {
        int size = parcel.readInt();
        List<Object> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            items.add(parcel.readValue(parcelContext.classLoader));
        }
        return items;
    }
}
