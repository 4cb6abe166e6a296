/*
 * Wraps a text parameter of a native control, reading its current value, default value and key,
 * and writing the current value, through native calls on the inherited handle.
 */
package com.lanredor.mtlab.arkernelinterface.core.ParamControl;

public class ARKernelParamStringControlJNI extends ARKernelParamControlJNI {

    private native String nativeGetCurrentValue(long nativeInstance);
    private native String nativeGetDefaultValue(long nativeInstance);
    private native String nativeGetStringKey(long nativeInstance);
    private native void nativeSetCurrentValue(long nativeInstance, String currentValue);

    public String getCurrentValue() {
        return nativeGetCurrentValue(nativeInstance);
    }

    public String getDefaultValue() {
        return nativeGetDefaultValue(nativeInstance);
    }

    public String getStringKey() {
        return nativeGetStringKey(nativeInstance);
    }

    /**
     * A null argument is passed to native code without any Java-side check.
     */
    public void setCurrentValue(String currentValue) {
        nativeSetCurrentValue(nativeInstance, currentValue);
    }

}
