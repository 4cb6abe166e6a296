package com.lanredor.nativestub;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the 2D face mesh part of the face fitting library (libMT3DFaceJNI) under
 * Robolectric: gives each interface a handle; meshes stay unfilled.
 */
@Implements(className = "com.lanredor.libmt3dface.MTFace2DInterface")
public class ShadowMTFace2DInterface {

    @Implementation
    protected long nativeCreate(Context context) {
        return NativeObjects.add(new Object());
    }

    @Implementation
    protected void nativeRelease(long handle) {
        NativeObjects.remove(handle);
    }
}
