/*
 * Loads a native library by name, through ReLinker when a Context is stored and through
 * System.loadLibrary otherwise. When logEnabled is set, a one-off logger sends ReLinker's messages
 * to Logcat at debug level under the tag from getLogTag.
 */
package com.lanredor.mtsoloader;

import android.content.Context;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

public class LibraryLoader {

    private static final String logTag = "a";
    
    private static Context context;
    
    private static boolean logEnabled;
    
    static String getLogTag() {
        return logTag;
    }
    
    public static void loadLibrary(final String libraryName) {
        // ReLinker needs a Context to find the library inside the installed APK, so without one
        // only the system loader is tried.
        if (context != null) {
            if (logEnabled) {
                ReLinker.Logger relinkerLogger = new ReLinker.Logger() {

                    @Override
                    public void log(String msg) {
                        Log.d(getLogTag(), msg);
                    }
                };

                ReLinker.log(relinkerLogger).loadLibrary(context, libraryName);
            } else {
                ReLinker.loadLibrary(context, libraryName);
            }
        } else {
            try {
                System.loadLibrary(libraryName);
            } catch (Exception e) {
                // 忽略异常
                e.printStackTrace();
            }
        }
    }
}
