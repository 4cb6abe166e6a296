/*
 * Opacity and RGBA live on the Param behind the handle; arrays are stored and returned as the same
 * reference, and an unknown handle gives 0 or null.
 */
package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a colour parameter of the makeup renderer's kernel (libARKernelInterface) under
 * Robolectric: keeps its RGBA and opacity and their defaults.
 */
@Implements(className = "com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamColorControlJNI")
public class ShadowARKernelParamColorControlJNI extends ShadowARKernelParamControlJNI {

    @Implementation
    protected float nativeGetCurrentOpacityValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? 0f : param.opacity;
    }

    @Implementation
    protected float[] nativeGetCurrentRGBAValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? null : param.rgba;
    }

    @Implementation
    protected float nativeGetDefaultOpacityValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? 0f : param.defaultOpacity;
    }

    @Implementation
    protected float[] nativeGetDefaultRGBAValue(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? null : param.defaultRgba;
    }

    @Implementation
    protected void nativeSetCurrentOpacityValue(long nativeInstance, float currentOpacity) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        if (param != null) {
            param.opacity = currentOpacity;
        }
    }

    @Implementation
    protected void nativeSetCurrentRGBAValue(long nativeInstance, float[] currentRGBA) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        if (param != null) {
            param.rgba = currentRGBA;
        }
    }
}
