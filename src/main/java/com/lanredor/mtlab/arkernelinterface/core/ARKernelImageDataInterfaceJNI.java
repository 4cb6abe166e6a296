/*
 * Each object owns one native image input handle, which the constructor creates and finalize
 * destroys. A frame can be pushed from a byte array or from a ByteBuffer. Both paths take flags,
 * orientation, size, stride and type. A gray source image goes through its own push and reports an
 * int result, and a valid rectangle can be set for an image ID. Each method forwards its arguments
 * unchanged.
 */
package com.lanredor.mtlab.arkernelinterface.core;

import java.nio.ByteBuffer;

/**
 * Camera image input for one native instance, as a byte array or a ByteBuffer, plus the gray source image.
 */
public class ARKernelImageDataInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    // MARK: - native method
    private native long nativeCreateInstance();
    /**
     * Called only from finalize, so the handle lives until this object is collected.
     */
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);
    private native void nativePushImageData(long handle, int flags, int orientation, byte[] data, int width, int height, int stride, int type);
    /**
     * Same as nativePushImageData, but takes a ByteBuffer instead of a byte array.
     */
    private native void nativePushImageDataWithByteBuffer(long handle, int flags, int orientation, ByteBuffer buffer, int width, int height, int stride, int type);
    /**
     * The only push that returns a value; it also takes a row width next to the stride.
     */
    private native int nativePushSourceGrayImageData(long handle, byte[] data, int width, int height, int rowWidth, int stride);
    private native void nativeSetImageValidRect(long handle, int imageId, int left, int top, int width, int height);

    public ARKernelImageDataInterfaceJNI() {
        super();
        // After super() the field is still 0, so every object creates its own native instance.
        if (nativeInstance == 0) {
            nativeInstance = nativeCreateInstance();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            nativeDestroyInstance(nativeInstance);
        } finally {
            // The finally block lets super.finalize run even when the native destroy throws.
            super.finalize();
        }
    }

    @Override
    public void reset() {
        nativeReset(nativeInstance);
    }

    public void pushImageData(int flags, int orientation, byte[] data, int width, int height, int stride, int type) {
        // The byte array is passed as is; width, height and stride are not checked against its
        // length here.
        nativePushImageData(nativeInstance, flags, orientation, data, width, height, stride, type);
    }

    public void pushImageDataWithByteBuffer(int flags, int orientation, ByteBuffer buffer, int width, int height, int stride, int type) {
        // The buffer is passed as is, with no Java-side check on its capacity.
        nativePushImageDataWithByteBuffer(nativeInstance, flags, orientation, buffer, width, height, stride, type);
    }

    public int pushSourceGrayImageData(byte[] data, int width, int height, int rowWidth, int stride) {
        // The native int result is returned unchanged; this method gives no meaning to its values.
        return nativePushSourceGrayImageData(nativeInstance, data, width, height, rowWidth, stride);
    }

    public void setImageValidRect(int imageId, int left, int top, int width, int height) {
        // The rectangle goes as left, top, width and height; an area from x 0 to 720 and y 160 to
        // 1120 is passed as 0, 160, 720, 960.
        nativeSetImageValidRect(nativeInstance, imageId, left, top, width, height);
    }
}
