/*
 * Loads the engine's native libraries when the class is initialized and gives subclasses
 * handleUnsatisfiedLinkError, which retries a native call after reloading. Load failures are
 * logged rather than thrown.
 */
package com.lanredor.mtlab.MTAiInterface.common;

import android.util.Log;

import com.lanredor.mtsoloader.LibraryLoader;

public class MTAiEngineNativeBase {
    private static String TAG = "mtai";
    /**
     * Any Throwable from the first run triggers a reload and a single rerun; if the rerun fails
     * too, that exception propagates to the caller.
     */
    public static void handleUnsatisfiedLinkError(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable e) {
            loadLibrary();
            runnable.run();
        }
    }

    static {
        loadLibrary();
    }

    /**
     * Each library is loaded in its own try, so a missing runtime does not stop the others. Only a
     * failure to load MTAiInterface is logged as an error.
     */
    private static void loadLibrary() {
        try {
            LibraryLoader.loadLibrary("gnustl_shared");
        } catch (Throwable e) {
            Log.w(TAG, "load error : " + e);
        }
        try {
            LibraryLoader.loadLibrary("c++_shared");
        } catch (Throwable e) {
            Log.w(TAG, "load error : " + e);
        }
        try {
            LibraryLoader.loadLibrary("MTAiInterface");
        } catch (Throwable e) {
            Log.e(TAG, "load error : " + e);
        }
    }

}
