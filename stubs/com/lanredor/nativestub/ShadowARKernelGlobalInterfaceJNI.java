package com.lanredor.nativestub;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the global settings of the makeup renderer's kernel (libARKernelInterface) under
 * Robolectric: keeps the app context for reading configurations from assets. There is no sound
 * service, so starting it reports false.
 */
@Implements(className = "com.lanredor.mtlab.arkernelinterface.core.ARKernelGlobalInterfaceJNI")
public class ShadowARKernelGlobalInterfaceJNI {

    @Implementation
    protected static void nativeSetContext(Context context) {
        ShadowARKernelInterfaceJNI.context = context;
    }
}
