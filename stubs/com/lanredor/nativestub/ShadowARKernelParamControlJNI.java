package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a parameter control of the makeup renderer's kernel (libARKernelInterface) under
 * Robolectric: its type and flag as the configuration gives them.
 */
@Implements(className = "com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI")
public class ShadowARKernelParamControlJNI {

    static ShadowARKernelInterfaceJNI.Param get(long handle) {
        return NativeObjects.get(handle, ShadowARKernelInterfaceJNI.Param.class);
    }

    @Implementation
    protected int nativeGetParamFlag(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? 0 : param.flag;
    }

    @Implementation
    protected int nativeGetParamType(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Param param = get(nativeInstance);
        return param == null ? 0 : param.type;
    }
}
