/*
 * Exposes one parsed plist configuration held by native code. Each method hands the stored handle
 * to its native counterpart and returns the result unchanged. This class neither creates nor frees
 * the handle, so the handle is only usable while its owner keeps the configuration alive.
 */
package com.lanredor.mtlab.arkernelinterface.core;

/**
 * One parsed plist configuration. The handle comes from ARKernelInterfaceJNI, which also frees it
 * (deleteConfiguration).
 */
public class ARKernelPlistDataInterfaceJNI {

    private native boolean nativeIsParseSuccess(long nativeInstance);
    private native int nativeGetDefaultAlpha(long nativeInstance);
    private native boolean nativeGetIsNeedDataType(long nativeInstance, int type);
    private native ARKernelPartControlInterfaceJNI[] nativeGetPartControl(long nativeInstance);
    private native boolean nativePrepare(long nativeInstance);
    private native void nativeSetApply(long nativeInstance, boolean apply);
    private native void nativeSetLayer(long nativeInstance, int layer);
    private native boolean nativeHasBGM(long nativeInstance);
    private native void nativePlayBGM(long nativeInstance);
    private native void nativeStopBGM(long nativeInstance);

    /**
     * Zero until setNativeInstance is called. Other classes read it through getNativeInstance, as
     * the hair daub control does when it links a configuration.
     */
    protected long nativeInstance = 0;

    public long getNativeInstance() {
        return nativeInstance;
    }

    public void setNativeInstance(long nativeInstance) {
        this.nativeInstance = nativeInstance;
    }

    public boolean isParseSuccess() {
        return nativeIsParseSuccess(nativeInstance);
    }

    public int getDefaultAlpha() {
        return nativeGetDefaultAlpha(nativeInstance);
    }

    /**
     * The capitalised name is the public method name as it stands. type is forwarded to native
     * code without any check on the Java side.
     */
    public boolean GetIsNeedDataType(int type) {
        return nativeGetIsNeedDataType(nativeInstance, type);
    }

    /**
     * A new array of controls on each call; the controls hold the state, not the array.
     */
    public ARKernelPartControlInterfaceJNI[] getPartControl() {
        return nativeGetPartControl(nativeInstance);
    }

    public boolean prepare() {
        return nativePrepare(nativeInstance);
    }

    public void setApply(boolean apply) {
        nativeSetApply(nativeInstance, apply);
    }

    public void setLayer(int layer) {
        nativeSetLayer(nativeInstance, layer);
    }

    /**
     * hasBGM reports whether this configuration carries background music, and playBGM and stopBGM
     * start and stop it through the same handle.
     */
    public boolean hasBGM() {
        return nativeHasBGM(nativeInstance);
    }

    public void playBGM() {
        nativePlayBGM(nativeInstance);
    }

    public void stopBGM() {
        nativeStopBGM(nativeInstance);
    }
}
