/*
 * Exposes one boolean parameter of a native control. Each getter or setter makes a fresh native
 * call with the inherited handle, so nothing is cached on the Java side.
 */
package com.lanredor.mtlab.arkernelinterface.core.ParamControl;

public class ARKernelParamCheckControlJNI extends ARKernelParamControlJNI {

    private native boolean nativeGetCurrentValue(long nativeInstance);
    private native boolean nativeGetDefaultValue(long nativeInstance);
    private native void nativeSetCurrentValue(long nativeInstance, boolean currentValue);

    public boolean getCurrentValue() {
        return nativeGetCurrentValue(nativeInstance);
    }

    public boolean getDefaultValue() {
        return nativeGetDefaultValue(nativeInstance);
    }

    /**
     * The flag is forwarded as is, with no comparison against the current value first.
     */
    public void setCurrentValue(boolean currentValue) {
        nativeSetCurrentValue(nativeInstance, currentValue);
    }

}
