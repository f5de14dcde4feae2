package com.bravenix.mail.utils;

import java.lang.reflect.Array;
import java.util.Collection;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * Unboxes a collection into a primitive array of the given class, e.g. List<Long> into
     * long[].
     */
    @SuppressWarnings("unchecked")
    public static <T> T toPrimitiveArray(Collection<?> values, Class<T> arrayClass) {
        Object array = Array.newInstance(arrayClass.getComponentType(), values.size());
        int i = 0;
        for (Object value : values) {
            Array.set(array, i++, value);
        }
        return (T) array;
    }
}
