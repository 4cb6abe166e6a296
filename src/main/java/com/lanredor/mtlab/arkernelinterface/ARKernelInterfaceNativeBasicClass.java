/*
 * Loads the native libraries this package needs, at most once per process, before any native
 * method is called. The constructor, setContext and tryLoadLibrary all reach one double-checked
 * load guarded by a static lock and flag. The stored context picks the loader: ReLinker when a
 * context is set, System.loadLibrary otherwise.
 */
package com.lanredor.mtlab.arkernelinterface;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

public class ARKernelInterfaceNativeBasicClass {

    private static Context sContext = null;

    private static final Object sSyncLock = new Object();
    private static boolean sIsLoadedLibrary = false;

    public ARKernelInterfaceNativeBasicClass() {
        tryLoadLibrary();
    }

    /**
     * The first five loads are optional: a failure is printed and skipped. The last three have no
     * catch, so their error reaches the caller and the flag stays false. The next call then
     * repeats the whole sequence.
     */
    private static void loadARKernelInterfaceLibrary(final Context context) {
        if (!sIsLoadedLibrary) {
            synchronized (sSyncLock) {
                if (!sIsLoadedLibrary) {
                    try {
                        loadLibrary(context,"gnustl_shared");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        loadLibrary(context,"c++_shared");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        loadLibrary(context,"ffmpeg");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        loadLibrary(context,"aicodec");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        loadLibrary(context,"yuv");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    loadLibrary(context,"MTARMPM");

                    loadLibrary(context,"mtrteffectcore");

                    loadLibrary(context,"ARKernelInterface");

                    // Set only after all three required loads return.
                    sIsLoadedLibrary = true;
                }
            }
        }
    }

    private static void loadLibrary(Context context,String name) {
        if (context != null) {
            ReLinker.loadLibrary(context,name);
        }
        else {
            System.loadLibrary(name);
        }
    }

    /**
     * Storing a context before the first load lets ReLinker do the loading; once loaded, this call
     * only stores the context.
     */
    public static void setContext(Context context) {
        sContext = context;

        tryLoadLibrary();
    }

    public static void tryLoadLibrary() {
        loadARKernelInterfaceLibrary(sContext);
    }

}
