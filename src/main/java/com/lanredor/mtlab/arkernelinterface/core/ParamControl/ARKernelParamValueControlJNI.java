/*
 * Follows the same pattern as the boolean and float controls, but for an int parameter: current
 * and default values are read, and the current value written, by native calls on the inherited
 * handle.
 */
package com.lanredor.mtlab.arkernelinterface.core.ParamControl;

public class ARKernelParamValueControlJNI extends ARKernelParamControlJNI {

    private native int nativeGetCurrentValue(long nativeInstance);
    private native int nativeGetDefaultValue(long nativeInstance);
    private native void nativeSetCurrentValue(long nativeInstance, int currentValue);

    public int getCurrentValue() {
        return nativeGetCurrentValue(nativeInstance);
    }

    public int getDefaultValue() {
        return nativeGetDefaultValue(nativeInstance);
    }

    public void setCurrentValue(int currentValue) {
        nativeSetCurrentValue(nativeInstance, currentValue);
    }

}
