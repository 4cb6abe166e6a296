/*
 * Robolectric sends the wrapper class's native conversions to these static methods. Each overload
 * of the gray and the RGBA conversion only wraps its arrays in ByteBuffers and passes them to one
 * shared Java routine, so every overload of a conversion produces the same pixels.
 */
package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the YUV conversion library (libyuvwrapper) under Robolectric, doing its pixel
 * arithmetic in Java: RGBA to gray (BT.601 luma), NV21 crop, and NV21 to RGBA with rotation,
 * mirroring and scaling (nearest sample).
 */
@Implements(className = "com.lanredor.library.camera.yuvutil.YuvUtils")
public class ShadowYuvUtils {

    private static void rgbaToGray(ByteBuffer data, int rowStride, ByteBuffer dst, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * rowStride + x * 4;
                int r = data.get(i) & 0xff;
                int g = data.get(i + 1) & 0xff;
                int b = data.get(i + 2) & 0xff;
                dst.put(y * width + x, (byte) ((77 * r + 150 * g + 29 * b + 128) >> 8));
            }
        }
    }

    @Implementation
    protected static void RGBA8888ToGray(byte[] data, int rowStride, byte[] dstBuffer, int width, int height) {
        rgbaToGray(ByteBuffer.wrap(data), rowStride, ByteBuffer.wrap(dstBuffer), width, height);
    }

    @Implementation
    protected static void RGBA8888ToGray(byte[] data, int rowStride, ByteBuffer dstBuffer, int width, int height) {
        rgbaToGray(ByteBuffer.wrap(data), rowStride, dstBuffer, width, height);
    }

    @Implementation
    protected static void RGBA8888ToGray(ByteBuffer data, int rowStride, byte[] dstBuffer, int width, int height) {
        rgbaToGray(data, rowStride, ByteBuffer.wrap(dstBuffer), width, height);
    }

    @Implementation
    protected static void RGBA8888ToGray(ByteBuffer data, int rowStride, ByteBuffer dstBuffer, int width, int height) {
        rgbaToGray(data, rowStride, dstBuffer, width, height);
    }

    /**
     * Crops the Y plane and the interleaved VU plane; the crop origin is taken down to even.
     */
    @Implementation
    protected static void yuvNv21CropNative(byte[] yuv, int width, int height, byte[] output, int cropX, int cropY, int cropWidth, int cropHeight) {
        cropX &= ~1;
        cropY &= ~1;
        for (int row = 0; row < cropHeight; row++) {
            System.arraycopy(yuv, (cropY + row) * width + cropX, output, row * cropWidth, cropWidth);
        }
        int srcUv = width * height;
        int dstUv = cropWidth * cropHeight;
        for (int row = 0; row < (cropHeight + 1) / 2; row++) {
            System.arraycopy(yuv, srcUv + (cropY / 2 + row) * width + cropX, output, dstUv + row * cropWidth,
                    Math.min(cropWidth, output.length - dstUv - row * cropWidth));
        }
    }

    /**
     * The source is rotated clockwise by rotation degrees, then mirrored left-right (inX) and
     * top-bottom (inY), then scaled to the destination size.
     */
    private static void nv21ToRgba(ByteBuffer src, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int rotation,
                                   boolean mirrorX, boolean mirrorY, ByteBuffer dst) {
        boolean swap = rotation == 90 || rotation == 270;
        int rotatedWidth = swap ? srcHeight : srcWidth;
        int rotatedHeight = swap ? srcWidth : srcHeight;
        int uv = srcWidth * srcHeight;
        for (int y = 0; y < dstHeight; y++) {
            for (int x = 0; x < dstWidth; x++) {
                int rx = x * rotatedWidth / dstWidth;
                int ry = y * rotatedHeight / dstHeight;
                if (mirrorX) {
                    rx = rotatedWidth - 1 - rx;
                }
                if (mirrorY) {
                    ry = rotatedHeight - 1 - ry;
                }
                int sx;
                int sy;
                switch (rotation) {
                    case 90:
                        sx = ry;
                        sy = srcHeight - 1 - rx;
                        break;
                    case 180:
                        sx = srcWidth - 1 - rx;
                        sy = srcHeight - 1 - ry;
                        break;
                    case 270:
                        sx = srcWidth - 1 - ry;
                        sy = rx;
                        break;
                    default:
                        sx = rx;
                        sy = ry;
                        break;
                }
                int yValue = (src.get(sy * srcWidth + sx) & 0xff) - 16;
                int vuIndex = uv + (sy / 2) * srcWidth + (sx & ~1);
                int v = (src.get(vuIndex) & 0xff) - 128;
                int u = (src.get(vuIndex + 1) & 0xff) - 128;
                int c = 298 * Math.max(yValue, 0);
                int o = (y * dstWidth + x) * 4;
                dst.put(o, clamp((c + 409 * v + 128) >> 8));
                dst.put(o + 1, clamp((c - 100 * u - 208 * v + 128) >> 8));
                dst.put(o + 2, clamp((c + 516 * u + 128) >> 8));
                dst.put(o + 3, (byte) 0xff);
            }
        }
    }

    private static byte clamp(int value) {
        return (byte) Math.max(0, Math.min(255, value));
    }

    @Implementation
    protected static void NV21ToRGBARotateScale(byte[] src, byte[] tmp, int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                                int rotation, boolean clockwiseInX, boolean clockwiseInY, byte[] dst) {
        nv21ToRgba(ByteBuffer.wrap(src), srcWidth, srcHeight, dstWidth, dstHeight, rotation, clockwiseInX, clockwiseInY, ByteBuffer.wrap(dst));
    }

    @Implementation
    protected static void NV21ToRGBARotateScale(ByteBuffer src, byte[] tmp, int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                                int rotation, boolean clockwiseInX, boolean clockwiseInY, ByteBuffer dst) {
        nv21ToRgba(src, srcWidth, srcHeight, dstWidth, dstHeight, rotation, clockwiseInX, clockwiseInY, dst);
    }
}
