/*
 * Loads the shared native libraries when the class initializes, then exposes one native call
 * returning a long array.
 */
package com.lanredor.media.tools.utils;

import com.lanredor.media.tools.NativeLoader;

public class KeyFramePtsExtractor {
    static {
        NativeLoader.loadNativeLibraries();
    }

    public static native long[] getKeyFramePtsTimeList(String params);
}
