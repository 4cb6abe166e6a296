/*
 * Pixels are kept by reference: a direct buffer as given, a byte array wrapped, a pointer keeps no
 * pixels. nativeCreateImageByteBuffer returns a new direct copy of the whole buffer from position
 * 0 up to its limit, so a clone owns separate pixels; unknown handles give 0 or null.
 */
package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the image objects of the native AI engine (libMTAiInterface) under Robolectric:
 * an image handle keeps the size, format, orientation and pixels it was created from.
 */
@Implements(className = "com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage")
public class ShadowMTAiEngineImage {

    static final class Image {
        int width;
        int height;
        int format;
        int orientation;
        int stride;
        ByteBuffer pixels;
    }

    static Image get(long handle) {
        return NativeObjects.get(handle, Image.class);
    }

    private static long create(int width, int height, ByteBuffer pixels, int format, int orientation, int stride) {
        Image image = new Image();
        image.width = width;
        image.height = height;
        image.format = format;
        image.orientation = orientation;
        image.stride = stride;
        image.pixels = pixels;
        return NativeObjects.add(image);
    }

    @Implementation
    protected static long nativeCreateImageFromFormatByteDirectBuffer(int width, int height, ByteBuffer data, int pixelFormat, int orientation, int stride) {
        return create(width, height, data, pixelFormat, orientation, stride);
    }

    @Implementation
    protected static long nativeCreateImageFromFormatByteArray(int width, int height, byte[] data, int pixelFormat, int orientation, int stride) {
        return create(width, height, data == null ? null : ByteBuffer.wrap(data), pixelFormat, orientation, stride);
    }

    @Implementation
    protected static long nativeCreateImageFromFormatBytePointer(int width, int height, long dataPointer, int pixelFormat, int orientation, int stride) {
        return create(width, height, null, pixelFormat, orientation, stride);
    }

    @Implementation
    protected static void nativeDestroyInstance(long instance) {
        NativeObjects.remove(instance);
    }

    @Implementation
    protected static long nativeCloneImage(long instance) {
        Image image = get(instance);
        return image == null ? 0 : create(image.width, image.height, nativeCreateImageByteBuffer(instance), image.format, image.orientation, image.stride);
    }

    @Implementation
    protected static ByteBuffer nativeCreateImageByteBuffer(long instance) {
        Image image = get(instance);
        if (image == null || image.pixels == null) {
            return null;
        }
        ByteBuffer source = image.pixels.duplicate();
        source.rewind();
        ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining());
        copy.put(source).rewind();
        return copy;
    }

    @Implementation
    protected static int nativeGetWidth(long instance) {
        Image image = get(instance);
        return image == null ? 0 : image.width;
    }

    @Implementation
    protected static int nativeGetHeight(long instance) {
        Image image = get(instance);
        return image == null ? 0 : image.height;
    }

    @Implementation
    protected static int nativeGetStride(long instance) {
        Image image = get(instance);
        return image == null ? 0 : image.stride;
    }
}
