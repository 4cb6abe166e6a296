/*
 * Loads the native "yuvwrapper" library once and offers Java entry points for NV21 cropping, NV21
 * rotate-and-scale and RGBA-to-gray conversion, each forwarding to a native method. The static
 * initializer runs the load, so the library is present before any native method can be called.
 * loadNativeLibrary can also be called directly and does nothing after a load has completed.
 */
package com.lanredor.library.camera.yuvutil;

import android.content.Context;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

import java.nio.ByteBuffer;

public final class YuvUtils {

  /**
   * Set only after a load call returns, so a load that throws leaves it false and a later call
   * tries again.
   */
  private static volatile boolean loaded = false;

  static {
    // If the load throws here, the error surfaces as ExceptionInInitializerError on first use of
    // the class.
    loadNativeLibrary();
  }

  public static void loadNativeLibrary() {
    if (!loaded) {
      synchronized (YuvUtils.class) {
        if (!loaded) {
          // With a Context the library is loaded through ReLinker; without one, System.loadLibrary
          // is used.
          Context context = ContextHolder.getContext();
          if (context == null) {
            Log.d("YuvUtils", "System.loadLibrary");
            System.loadLibrary("yuvwrapper");
          } else {
            Log.d("YuvUtils", "ReLinker.loadLibrary");
            ReLinker.loadLibrary(context, "yuvwrapper");
          }

          loaded = true;
        }
      }
    }
  }

  private static native void ARGB8888ToGray(ByteBuffer data, int rowStride, byte[] dstBuffer, int width, int height);
  private static native void ARGB8888ToGray(byte[] data, int rowStride, byte[] dstBuffer, int width, int height);
  private static native void ARGB8888ToNV12(byte[] src, byte[] dst, int width, int height);

  private static native void ARGB8888ToNV12(ByteBuffer src, byte[] dst, int width, int height);

  private static native void NV21ToRGBARotateScale(byte[] src, byte[] tmp, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int rotation, boolean clockwiseInX, boolean clockwiseInY, byte[] dst);

  private static native void NV21ToRGBARotateScale(ByteBuffer src, byte[] tmp, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int rotation, boolean clockwiseInX, boolean clockwiseInY, ByteBuffer dst);

  private static native void RGBA8888ToGray(byte[] data, int rowStride, byte[] dstBuffer, int width, int height);
  private static native void RGBA8888ToGray(byte[] data, int rowStride, ByteBuffer dstBuffer, int width, int height);
  private static native void RGBA8888ToGray(ByteBuffer data, int rowStride, byte[] dstBuffer, int width, int height);
  private static native void RGBA8888ToGray(ByteBuffer data, int rowStride, ByteBuffer dstBuffer, int width, int height);
  private static native void yuvNv21CropNative(byte[] yuv, int width, int height,
      byte[] output, int crop_x, int crop_y, int crop_width, int crop_height);



  /**
   * Passes the crop_width by crop_height region at (crop_x, crop_y) of a width by height NV21
   * frame to the native crop, which writes into output. No sizes or offsets are checked on the
   * Java side.
   */
  public static void cropNv21(byte[] yuv, int width, int height,
                              byte[] output, int crop_x, int crop_y, int crop_width, int crop_height) {
    yuvNv21CropNative(yuv, width, height, output, crop_x, crop_y, crop_width, crop_height);
  }


  /**
   * Direct buffers go to the native overload as they are. Heap buffers are unwrapped to their
   * backing array, and array() throws for read-only buffers or buffers without an accessible
   * array.
   */
  public static void rgbaToGray(ByteBuffer data, int rowStride, byte[] dstBuffer, int width, int height) {
    if (data.isDirect())
      RGBA8888ToGray(data, rowStride, dstBuffer, width, height);
    else
      rgbaToGray(data.array(), rowStride, dstBuffer, width, height);
  }
  public static void rgbaToGray(byte[] data, int rowStride, byte[] dstBuffer, int width, int height) {
    RGBA8888ToGray(data, rowStride, dstBuffer, width, height);
  }

  /**
   * Every argument, tmp included, goes unchanged to the native NV21ToRGBARotateScale, with no
   * checks on the Java side.
   */
  public static void rotateScaleNv21(byte[] src, byte[] tmp, int srcWidth, int srcHeight,
                                     int dstWidth, int dstHeight, int rotation, boolean clockwiseInX, boolean clockwiseInY, byte[] dst) {
    NV21ToRGBARotateScale(src, tmp, srcWidth, srcHeight, dstWidth, dstHeight, rotation, clockwiseInX, clockwiseInY, dst);
  }
}
