/*
 * Reads and writes a color parameter held by a native control as an opacity float plus an RGBA
 * float array, with current and default values kept apart. Every call forwards the inherited
 * handle to its own native method.
 */
package com.lanredor.mtlab.arkernelinterface.core.ParamControl;

import com.lanredor.mtlab.arkernelinterface.core.ParseData.ARKernelMakeupPartColorData;

public class ARKernelParamColorControlJNI extends ARKernelParamControlJNI {

    private native float nativeGetCurrentOpacityValue(long nativeInstance);
    private native float[] nativeGetCurrentRGBAValue(long nativeInstance);
    private native float nativeGetDefaultOpacityValue(long nativeInstance);
    private native float[] nativeGetDefaultRGBAValue(long nativeInstance);
    private native void nativeSetCurrentOpacityValue(long nativeInstance, float currentOpacity);
    private native void nativeSetCurrentRGBAValue(long nativeInstance, float[] currentRGBA);

    /**
     * Copies a color record in two separate native calls, opacity first and RGBA second. A null
     * colorData throws NullPointerException before either call, and the two writes are not joined
     * into one native step.
     */
    public void SetCurrentORGBAColor(ARKernelMakeupPartColorData colorData) {
        setCurrentOpacityValue(colorData.getOpacity());
        setCurrentRGBAValue(colorData.getRGBA());
    }

    public float getCurrentOpacityValue() {
        return nativeGetCurrentOpacityValue(nativeInstance);
    }

    public float[] getCurrentRGBAValue() {
        return nativeGetCurrentRGBAValue(nativeInstance);
    }

    public float getDefaultOpacityValue() {
        return nativeGetDefaultOpacityValue(nativeInstance);
    }

    public float[] getDefaultRGBAValue() {
        return nativeGetDefaultRGBAValue(nativeInstance);
    }

    public void setCurrentOpacityValue(float currentOpacity) {
        nativeSetCurrentOpacityValue(nativeInstance, currentOpacity);
    }

    /**
     * The array is handed over as is; its length and contents are not checked in Java.
     */
    public void setCurrentRGBAValue(float[] currentRGBA) {
        nativeSetCurrentRGBAValue(nativeInstance, currentRGBA);
    }

}
