package com.lanredor.mtlab.arkernelinterface.core;

import android.content.Context;

import com.lanredor.mtlab.arkernelinterface.ARKernelInterfaceNativeBasicClass;

/**
 * Process-wide kernel settings: context, built-in directory, log level and the sound service.
 */
public class ARKernelGlobalInterfaceJNI {

    private static native void nativeSetContext(Context context);
    private static native void nativeSetDirectory(String directory, int type);
    private static native void nativeSetInternalLogLevel(int level);
    private static native boolean nativeStartSoundService();
    private static native void nativeStopSoundService();

    /**
     * The context is also handed to the library loader, so the libraries are loaded through it.
     */
    public static void setContext(Context context) {
        ARKernelInterfaceNativeBasicClass.setContext(context);
        nativeSetContext(context);
    }

    public static void setDirectory(String directory, int type) {
        nativeSetDirectory(directory, type);
    }

    public static void setInternalLogLevel(int level) {
        nativeSetInternalLogLevel(level);
    }

    public static boolean startSoundService() {
        return nativeStartSoundService();
    }

    public static void stopSoundService() {
        nativeStopSoundService();
    }
}
