/*
 * Static native converters between ARGB, I420, NV21 and NV12 pixel layouts. Each takes source and
 * destination ByteBuffers plus the frame width and height, and returns a boolean. The private
 * constructor stops the class from being instantiated.
 */
package com.lanredor.media.tools.utils.colors;

import java.nio.ByteBuffer;

/**
 * yuv 格式转换
 */
public class YUVUtils
{
    /**
     * The three libraries are loaded in the listed order during class initialization, so they are
     * in place before any converter can be called; a load failure here makes the class unusable.
     */
    static
    {
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("ffmpeg");
        System.loadLibrary("mtmvcore");
    }

    // ARGB_2_
    public static native boolean ARGB2I420(ByteBuffer srcBufferPtr, ByteBuffer dstBufferPtr, int width, int height);
    public static native boolean ARGB2NV21(ByteBuffer srcBufferPtr, ByteBuffer dstBufferPtr, int width, int height);
    public static native boolean ARGB2NV12(ByteBuffer srcBufferPtr, ByteBuffer dstBufferPtr, int width, int height);


    // I420_2_
    public static native boolean I420ToARGB(ByteBuffer srcBufferPtr, ByteBuffer dstBufferPtr, int width, int height);
    public static native boolean I4202NV21(ByteBuffer srcBufferPtr, ByteBuffer dstBufferPtr, int width, int height);
    public static native boolean I4202NV12(ByteBuffer srcBufferPtr, ByteBuffer dstBufferPtr, int width, int height);

    // NV12/NV21_2_ARGB
    public static native boolean NV12ToARGB(ByteBuffer srcBufferPtr, ByteBuffer dstBufferPtr, int width, int height);
    public static native boolean NV21ToARGB(ByteBuffer srcBufferPtr, ByteBuffer dstBufferPtr, int width, int height);


    private YUVUtils() {
    }
}
