package com.lanredor.nativestub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in support for the native-library shadows (see README "Stand-ins"): the native handles
 * they hand out, each standing for a Java object that holds the native side's state.
 */
final class NativeObjects {
    private static final AtomicLong next = new AtomicLong(1);
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();

    private NativeObjects() {
    }

    static long add(Object object) {
        long handle = next.getAndIncrement();
        objects.put(handle, object);
        return handle;
    }

    /**
     * Null for 0, a freed handle or an object of another type.
     */
    static <T> T get(long handle, Class<T> type) {
        Object object = objects.get(handle);
        return type.isInstance(object) ? type.cast(object) : null;
    }

    static void remove(long handle) {
        objects.remove(handle);
    }
}
