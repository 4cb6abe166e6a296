/*
 * Loads the multimedia native libraries, choosing a C++ runtime by CPU ABI and then loading
 * ffmpeg, ffmpegfilter, aicodec and mmtools in that order. Every load goes through mLoadDelegate
 * when it is set, otherwise through System.loadLibrary. The whole sequence runs under the class
 * lock, so concurrent callers cannot interleave their loads.
 */
package com.lanredor.media.tools;

import android.os.Build;

import com.lanredor.media.tools.utils.debug.Logger;

public class NativeLoader {


    /**
     * When non-null, this delegate receives every library name in place of System.loadLibrary.
     */
    private static LoadLibraryDelegate mLoadDelegate;

    // load native libs of multimedia
    public static void loadNativeLibraries() {
        synchronized (NativeLoader.class)
        {
            String abi = Build.CPU_ABI;
            if (null == mLoadDelegate)
            {
                // On arm64-v8a, c++_shared is tried first and gnustl_shared is the fallback; any
                // other ABI goes straight to gnustl_shared.
                if ("arm64-v8a".equals(abi))
                {
                    try {
                        System.loadLibrary("c++_shared");
                    } catch (UnsatisfiedLinkError e) {
                        e.printStackTrace();
                        // This fallback sits outside any try, so if it also fails the
                        // UnsatisfiedLinkError reaches the caller.
                        System.loadLibrary("gnustl_shared");
                    }
                }
                else
                {
                    System.loadLibrary("gnustl_shared");
                }
                // The first load that fails stops the remaining ones, and the error is logged and
                // not rethrown.
                try {
                    System.loadLibrary("ffmpeg");
                    System.loadLibrary("ffmpegfilter");
                    System.loadLibrary("aicodec");
                    System.loadLibrary("mmtools");
                } catch (UnsatisfiedLinkError e) {
                    Logger.error("MultimediaTools System.loadLibrary failed");
                    e.printStackTrace();
                }
            }
            else
            {
                if ("arm64-v8a".equals(abi))
                {
                    try {
                        mLoadDelegate.loadLibrary("c++_shared");
                    } catch (UnsatisfiedLinkError e) {
                        e.printStackTrace();
                        mLoadDelegate.loadLibrary("gnustl_shared");
                    }
                }
                else
                {
                    mLoadDelegate.loadLibrary("gnustl_shared");
                }
                try {
                    mLoadDelegate.loadLibrary("ffmpeg");
                    mLoadDelegate.loadLibrary("ffmpegfilter");
                    mLoadDelegate.loadLibrary("aicodec");
                    mLoadDelegate.loadLibrary("mmtools");
                } catch (UnsatisfiedLinkError e) {
                    Logger.error("MultimediaTools mLoadDelegate.loadLibrary failed");
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Has a single method, so a lambda or a method reference can act as the delegate.
     */
    @FunctionalInterface
    public interface LoadLibraryDelegate {
        public void loadLibrary(String libPath);
    }
}
