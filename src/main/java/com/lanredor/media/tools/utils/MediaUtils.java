/*
 * Loads the shared native libraries on class initialization and declares two native metadata
 * calls, one returning an int and one a String.
 */
package com.lanredor.media.tools.utils;

import com.lanredor.media.tools.NativeLoader;

public class MediaUtils {
    static {
        NativeLoader.loadNativeLibraries();
    }

    public static native int mediaMetaDataUtils(String inMediaPath, String outMediaPath, String key, String value, boolean canChange);

    public static native String getMetaDataUtils(String mediaPath, String key);
}
