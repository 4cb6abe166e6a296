/*
 * Drives a hair daub part through the inherited part handle. Brush size, daub model, scale and
 * translation are forwarded as given, and the painted mask can be written to a file path.
 * setHairMakingupInfo links a parsed configuration by handle only.
 */
package com.lanredor.mtlab.arkernelinterface.core.PartControl;

import com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

/**
 * The hair daub part: brush, daub model, view transform and the painted hair mask.
 */
public class ARKernelHairDaubControlInterfaceJNI extends ARKernelPartControlInterfaceJNI {

    private native void nativeSetBrushSize(long nativeInstance, int size);
    private native void nativeSetDaubModel(long nativeInstance, int model);
    private native void nativeSetScale(long nativeInstance, float scale);
    private native void nativeSetTranslate(long nativeInstance, int x, int y);
    /**
     * Takes the configuration's raw handle, not the Java object, so nothing on the Java side keeps
     * that configuration reachable.
     */
    private native void nativeSetHairMakingupInfo(long nativeInstance, long plistData);
    private native void nativeSaveHairMask(long nativeInstance, String path);

    public void setBrushSize(int size) {
        nativeSetBrushSize(nativeInstance, size);
    }

    public void setDaubModel(int model) {
        nativeSetDaubModel(nativeInstance, model);
    }

    public void setScale(float scale) {
        nativeSetScale(nativeInstance, scale);
    }

    public void setTranslate(int x, int y) {
        nativeSetTranslate(nativeInstance, x, y);
    }

    /**
     * The hair colour configuration the daubed area is painted with.
     */
    public void setHairMakingupInfo(ARKernelPlistDataInterfaceJNI plistData) {
        // A null plistData throws NullPointerException here, before any native call is made.
        nativeSetHairMakingupInfo(nativeInstance, plistData.getNativeInstance());
    }

    public void saveHairMask(String path) {
        nativeSaveHairMask(nativeInstance, path);
    }
}
