package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the face data object of the real-time beauty renderer (libmtrteffectcore) under
 * Robolectric: gives each face data object a handle.
 */
@Implements(className = "com.lanredor.core.MTRtEffectFaceData")
public class ShadowMTRtEffectFaceData {

    @Implementation
    protected static long nativeCreate() {
        return NativeObjects.add(new Object());
    }

    @Implementation
    protected static void finalizer(long instance) {
        NativeObjects.remove(instance);
    }
}
