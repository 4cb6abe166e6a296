/*
 * Getters read the Param behind the handle; an unknown handle reads false, and setting it does
 * nothing.
 */
package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a check parameter of the makeup renderer's kernel (libARKernelInterface) under
 * Robolectric: keeps its value and default.
 */
@Implements(className = "com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamCheckControlJNI")
public class ShadowARKernelParamCheckControlJNI extends ShadowARKernelParamControlJNI {

    @Implementation
    protected boolean nativeGetCurrentValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param != null && param.checked;
    }

    @Implementation
    protected boolean nativeGetDefaultValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param != null && param.defaultChecked;
    }

    @Implementation
    protected void nativeSetCurrentValue(long nativeInstance, boolean currentValue) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        if (param != null) {
            param.checked = currentValue;
        }
    }
}
