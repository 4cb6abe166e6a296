/*
 * Value, default, range and key come from the Param behind the handle, and only the value can be
 * set; an unknown handle gives 0, null or no change.
 */
package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a slider parameter of the makeup renderer's kernel (libARKernelInterface) under
 * Robolectric: keeps its value, default, range and key.
 */
@Implements(className = "com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI")
public class ShadowARKernelParamSliderControlJNI extends ShadowARKernelParamControlJNI {

    @Implementation
    protected float nativeGetCurrentValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? 0f : param.value;
    }

    @Implementation
    protected float nativeGetDefaultValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? 0f : param.defaultValue;
    }

    @Implementation
    protected float nativeGetMaxValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? 0f : param.max;
    }

    @Implementation
    protected float nativeGetMinValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? 0f : param.min;
    }

    @Implementation
    protected String nativeGetSliderKey(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? null : param.key;
    }

    @Implementation
    protected void nativeSetCurrentValue(long nativeInstance, float currentValue) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        if (param != null) {
            param.value = currentValue;
        }
    }
}
