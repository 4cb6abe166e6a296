/*
 * JNI interface to a native muxer that is set up from an array of SegmentMuxerConfig entries and
 * then receives encoded packets. Loading the class loads the native libraries and then runs
 * native_init once. Each new instance calls native_setup with 0.
 */
package com.lanredor.media.encoder;

import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;

public final class SegmentMuxer {

    private final static String logTag = SegmentMuxer.class.getSimpleName();
    public native int initMuxer(SegmentMuxerConfig[] config, int callbackContext);
    public native int writePacket(ByteBuffer buffer, int size,
                                  long flag, long pts, long dts,
                                  int type, int index);
    public native void close();

    public static native int getNativeVideoCodecID(int codecID);

    protected boolean opened = false;

    static {
        try {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("aicodec");
        } catch (UnsatisfiedLinkError e) {
            Log.e(logTag, "System.loadLibrary aicodec failed");
            e.printStackTrace();
        }
        // Same runtime choice as the reader: c++_shared with a gnustl_shared fallback on
        // arm64-v8a, gnustl_shared otherwise.
        if ("arm64-v8a".equals(Build.CPU_ABI)) {
            try {
                System.loadLibrary("c++_shared");
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                System.loadLibrary("gnustl_shared");
            }
        } else {
            System.loadLibrary("gnustl_shared");
        }
        // Must follow the library loads, because a native method only binds once its library is
        // loaded.
        native_init();
    }

    private SegmentMuxerConfig[] configs = null;

    /**
     * Instantiates a new segment muxer.
     */
    public SegmentMuxer()
    {
        // Runs for every instance, passing 0 as isISMV.
        native_setup(0);
    }

    private native static void native_init();

    private native void native_setup(long isISMV);

    private native void native_finalize();

    private long mNativeContext;
}
