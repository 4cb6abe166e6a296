/*
 * Wraps one native part-control object behind a long handle. Each public method passes the stored
 * handle to its matching native method and returns that result, so the handle must be set here or
 * by native code before any getter or setter is used.
 */
package com.lanredor.mtlab.arkernelinterface.core;

import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;

/**
 * One part of a parsed configuration, with its parameter controls. Built by native code with its
 * handle set.
 */
public class ARKernelPartControlInterfaceJNI {

    private native ARKernelParamControlJNI[] nativeGetParamControl(long nativeInstance);
    private native int nativeGetPartType(long nativeInstance);
    private native void nativeSetFaceIDs(long nativeInstance, int[] faceIDs);
    private native void nativeSetPartControlVisible(long nativeInstance, boolean visible);

    /**
     * 0 means no native object is attached yet. Subclasses pass this same field to their own
     * native methods.
     */
    protected long nativeInstance = 0;

    public long getNativeInstance() {
        return nativeInstance;
    }

    public void setNativeInstance(long nativeInstance) {
        this.nativeInstance = nativeInstance;
    }

    public ARKernelParamControlJNI[] getParamControl() {
        return nativeGetParamControl(nativeInstance);
    }

    public int getPartType() {
        return nativeGetPartType(nativeInstance);
    }

    public void setFaceIDs(int[] faceIDs) {
        nativeSetFaceIDs(nativeInstance, faceIDs);
    }

    public void setPartControlVisible(boolean visible) {
        nativeSetPartControlVisible(nativeInstance, visible);
    }
}
