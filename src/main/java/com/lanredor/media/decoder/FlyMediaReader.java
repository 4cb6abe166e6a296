/*
 * JNI bridge to a native media reader. Loading the class loads the native libraries. Every player
 * operation is a private native method whose first argument is a long (native_open also takes a
 * time offset and a file path). A nested ImageReader listener passes each frame-available
 * notification to native code, using a context value fixed when it is built.
 */
package com.lanredor.media.decoder;

import android.media.ImageReader;
import android.os.Build;
import android.util.Log;

public class FlyMediaReader {

    private final static String logTag = FlyMediaReader.class.getSimpleName();

    static {
        // ffmpeg is loaded before aicodec, so if ffmpeg fails aicodec is skipped. Either failure
        // is only logged and the class still loads; a later native call whose library is absent
        // then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("aicodec");
        } catch (UnsatisfiedLinkError e) {
            Log.e(logTag, "System.loadLibrary aicodec failed");
            e.printStackTrace();
        }
        // On arm64-v8a c++_shared is tried first with gnustl_shared as the fallback; other ABIs
        // load only gnustl_shared. A failure of that last load is not caught, so class
        // initialization fails.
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
    }

    private long nativeContext = 0;

    private native long native_open(long timeOffetInNs, String filePath);

    private native boolean native_start(long pPlayer);

    private native void native_close(long pPlayer);

    private native void native_resume(long pPlayer);

    private native void native_pause(long pPlayer);

    private native void native_stop(long pPlayer);

    private native double native_getAudioDuration(long pPlayer);

    private native double native_getDuration(long pPlayer);

    /**
     * Java arrays are passed by reference, so the native side can write into key, timeoffsets,
     * colorFormat, durationUs and reposition besides returning its long.
     */
    private native long native_getVideoFrame(long pPlayer,
                                            byte[] key,
                                            int[] timeoffsets,
                                            int timeStampOffsetSize,
                                            int[] colorFormat,
                                            long[] durationUs,
                                            boolean[] reposition);

    private native double native_getVideoDuration(long pPlayer);

    private native float native_getFps(long pPlayer);

    private native long native_getVideoHeight(long pPlayer);

    private native long native_getVideoWidth(long pPlayer);

    private native long native_getRotation(long pPlayer);

    private native long native_getVideoBuffer(long pPlayer);

    private native boolean native_registerEGLContext(long pPlayer);


    private static class ImageReaderCallBack implements ImageReader.OnImageAvailableListener {

        private long mNativeCBContext = 0;

        public ImageReaderCallBack(long context) {
            mNativeCBContext = context;
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            // Only the stored context is forwarded; the reader itself is not passed on, so no
            // Image is acquired on the Java side.
            native_ImageReaderCB(mNativeCBContext);
        }

        private native void native_ImageReaderCB(long NativeCBContext);
    }
}
