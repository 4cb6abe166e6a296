package com.lanredor.nativestub;

import android.content.Context;

import com.lanredor.libmt3dface.data.MTFaceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the 3D face fitting library (libMT3DFaceJNI) under Robolectric. No face is fitted:
 * a model given as bytes loads, and fitting the faces of a frame reports success.
 */
@Implements(className = "com.lanredor.libmt3dface.MTFace3DInterface")
public class ShadowMTFace3DInterface {

    @Implementation
    protected long nativeCreate(Context context) {
        return NativeObjects.add(new Object());
    }

    @Implementation
    protected void nativeRelease(long handle) {
        NativeObjects.remove(handle);
    }

    @Implementation
    protected boolean nativeLoadModelFromBytes(long handle, byte[] modelCoreBytes, byte[] contourVertexBytes, byte[] landmarkBytes, byte[] uvMapBytes, byte[] expressMatBytes) {
        return NativeObjects.get(handle, Object.class) != null && modelCoreBytes != null && contourVertexBytes != null
                && landmarkBytes != null && uvMapBytes != null && expressMatBytes != null;
    }

    @Implementation
    protected boolean nativeFillFADataByFrame(long handle, MTFaceInfo[] faceInfos, int width, int height, boolean isFront) {
        return NativeObjects.get(handle, Object.class) != null && faceInfos != null;
    }
}
