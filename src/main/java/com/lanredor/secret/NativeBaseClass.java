package com.lanredor.secret;

import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

/**
 * Base class containing logic for loading the native mtcrypt library
 */
public class NativeBaseClass {
    static {
        //加载so库
        NativeBaseClass.loadSecretLibrary();
    }

    /**
     * Loads the library with ReLinker when a context is set, otherwise with System.loadLibrary.
     */
    public static void loadSecretLibrary() {
        String errorMessage = "ReLinker loadLibrary error";
        try {
            if (MTCryptConfig.sContext != null) {
                ReLinker.loadLibrary(MTCryptConfig.sContext, "mtcrypt");
            } else {
                errorMessage = "System loadLibrary error";
                System.loadLibrary("mtcrypt");
            }
        } catch (UnsatisfiedLinkError e) {
            Log.e("loadSecretLibrary", errorMessage);
        }
    }
}
