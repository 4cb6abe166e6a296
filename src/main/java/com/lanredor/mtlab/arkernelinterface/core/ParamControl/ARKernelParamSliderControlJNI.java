/*
 * Wraps a float parameter of a native control with current, default, minimum and maximum values
 * plus a string key. Each value is fetched by its own native call using the inherited handle.
 */
package com.lanredor.mtlab.arkernelinterface.core.ParamControl;

public class ARKernelParamSliderControlJNI extends ARKernelParamControlJNI {
    private native float nativeGetCurrentValue(long nativeInstance);
    private native float nativeGetDefaultValue(long nativeInstance);
    private native float nativeGetMaxValue(long nativeInstance);
    private native float nativeGetMinValue(long nativeInstance);
    private native String nativeGetSliderKey(long nativeInstance);
    private native void nativeSetCurrentValue(long nativeInstance, float currentValue);

    public float getCurrentValue() {
        return nativeGetCurrentValue(nativeInstance);
    }

    public float getDefaultValue() {
        return nativeGetDefaultValue(nativeInstance);
    }

    public float getMaxValue() {
        return nativeGetMaxValue(nativeInstance);
    }

    public float getMinValue() {
        return nativeGetMinValue(nativeInstance);
    }

    public String getSliderKey() {
        return nativeGetSliderKey(nativeInstance);
    }

    /**
     * No clamping happens here: with min 0 and max 1, setCurrentValue(1.5f) reaches native code
     * unchanged, so range checks against getMinValue and getMaxValue are the caller's job.
     */
    public void setCurrentValue(float currentValue) {
        nativeSetCurrentValue(nativeInstance, currentValue);
    }

}
