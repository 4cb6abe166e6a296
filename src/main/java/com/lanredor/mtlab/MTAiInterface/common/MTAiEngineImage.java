/*
 * Wraps a native image handle together with its width, height, pixel format, orientation and
 * stride. Static factories build it from a Bitmap, a byte array, a ByteBuffer or a raw pointer.
 * Each factory keeps its source in a field next to the handle and creates the native image through
 * handleUnsatisfiedLinkError. clone, cloneMTImage and rotateTo return new wrappers around new
 * native images derived from this one's handle. release destroys the native image and is also run
 * from finalize.
 */
package com.lanredor.mtlab.MTAiInterface.common;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

public class MTAiEngineImage extends MTAiEngineNativeBase implements Cloneable {
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * A new image reports GRAY until a factory or setter sets the format.
     */
    private int mPixelFormat = PixelFormat.GRAY; // 像素格式
    private int mOrientation = 1;
    private int mStride = 0;

    private long mNativeInstance = 0;
    /**
     * Only one of these three source fields is set, depending on which factory built the image.
     * Holding the buffer or array here keeps it reachable while the native image uses it; the
     * pointer is only stored.
     */
    private ByteBuffer mImageByteBuffer = null;
    private long mImageBytePointer = 0;
    private byte[] mImageBytes = null;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Params {}

    /**
     * Integer codes passed unchanged to the native create calls; the Bitmap path always uses RGBA.
     */
    public static class PixelFormat {
        public static final int GRAY = 0;
        public static final int RGBA = 1;
        public static final int BGRA = 2;
        public static final int NV12 = 3;
        public static final int NV21 = 4;
        public static final int I420 = 5;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * The setters change only the Java field; the native image keeps the values it was created
     * with.
     */
    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public int getPixelFormat() {
        return mPixelFormat;
    }

    public void setPixelFormat(int mPixelFormat) {
        this.mPixelFormat = mPixelFormat;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int mOrientation) {
        this.mOrientation = mOrientation;
    }

    public int getStride() {
        return mStride;
    }

    public void setStride(int mStride) {
        this.mStride = mStride;
    }

    public long getNativeInstance() {
        return mNativeInstance;
    }

    private static native long nativeCreateImageFromFormatByteDirectBuffer(int width,
                                                                           int height,
                                                                           ByteBuffer bytesDirectBuffer,
                                                                           int pixelFormat,
                                                                           int orientation,
                                                                           int stride);
    private static native long nativeCreateImageFromFormatByteArray(int width,
                                                                    int height,
                                                                    byte[] data,
                                                                    int pixelFormat,
                                                                    int orientation,
                                                                    int stride);
    private static native long nativeCreateImageFromFormatBytePointer(int width,
                                                                      int height,
                                                                      long dataPointer,
                                                                      int pixelFormat,
                                                                      int orientation,
                                                                      int stride);
    private static native void nativeDestroyInstance(long instance);
    private static native ByteBuffer nativeCreateImageByteBuffer(long instance);
    private static native long nativeCloneImage(long instance);
    private static native int nativeGetWidth(long instance);
    private static native int nativeGetHeight(long instance);
    private static native int nativeGetStride(long instance);
    private static native long nativeRotateImageTo(long instance, int orientation);

    public MTAiEngineImage() {
    }

    private MTAiEngineImage(long instance,
                            ByteBuffer imageByteBuffer,
                            int width,
                            int height,
                            int pixelFormat,
                            int orientation,
                            int stride) {
        mNativeInstance = instance;
        mImageByteBuffer = imageByteBuffer;
        mWidth = width;
        mHeight = height;
        mPixelFormat = pixelFormat;
        mOrientation = orientation;
        mStride = stride;
    }

    public ByteBuffer getImageByteBuffer() {
        return mImageByteBuffer;
    }

    public byte[] getImageByte() {
        return mImageBytes;
    }

    /**
     * super.clone copies all fields shallowly, including the mImageBytes reference. The native
     * handle is then replaced by a native clone, and the byte buffer by one built from the source
     * image's native instance.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        MTAiEngineImage imageFrame = (MTAiEngineImage) super.clone();
        if (imageFrame != null) {
            imageFrame.setWidth(mWidth);
            imageFrame.setHeight(mHeight);
            imageFrame.setOrientation(mOrientation);
            imageFrame.setStride(mStride);
            imageFrame.setPixelFormat(mPixelFormat);
            imageFrame.mNativeInstance = nativeCloneImage(mNativeInstance);
            imageFrame.mImageByteBuffer = nativeCreateImageByteBuffer(mNativeInstance);
        }
        return imageFrame;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * Unlike clone, this copies only the metadata and a native clone of the image, so the new
     * wrapper's buffer and array fields stay null.
     */
    public static MTAiEngineImage cloneMTImage(MTAiEngineImage image) {
        MTAiEngineImage newImage = new MTAiEngineImage();
        newImage.setWidth(image.getWidth());
        newImage.setHeight(image.getHeight());
        newImage.setOrientation(image.getOrientation());
        newImage.setStride(image.getStride());
        newImage.setPixelFormat(image.getPixelFormat());
        newImage.mNativeInstance = nativeCloneImage(image.mNativeInstance);
        return newImage;
    }

    /**
     * Destroys the native image and zeroes the handle. The buffer's clear() only resets its
     * position and limit, and dropping the reference afterwards lets it be collected.
     */
    public void release() {
        nativeDestroyInstance(mNativeInstance);
        mNativeInstance = 0;

        if (mImageByteBuffer != null) {
            mImageByteBuffer.clear();
            mImageByteBuffer = null;
        }
    }

    public static MTAiEngineImage createImageFromBitmap(Bitmap bitmap) {
        return createImageFromBitmap(bitmap, 1);
    }

    /**
     * A null or recycled bitmap yields null. A bitmap not in ARGB_8888 is first copied to a
     * mutable ARGB_8888 one, while a null config is used as is. For example, a 100x50 ARGB_8888
     * bitmap with no row padding gives a 20000-byte buffer and a stride of 400.
     */
    public static MTAiEngineImage createImageFromBitmap(Bitmap bitmap, int orientation) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        if (bitmap.getConfig() != null && Bitmap.Config.ARGB_8888 != bitmap.getConfig()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        // A direct buffer is allocated so that createImageFromFormatByteBuffer takes its
        // direct-buffer native path.
        ByteBuffer bytes = ByteBuffer.allocateDirect(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(bytes);

        return createImageFromFormatByteBuffer(
                bitmap.getWidth(),
                bitmap.getHeight(),
                bytes,
                PixelFormat.RGBA,
                orientation,
                bitmap.getRowBytes());
    }

    /**
     * There is no null check here, and the array is kept in mImageBytes for the image's lifetime.
     */
    public static MTAiEngineImage createImageFromFormatByteArray(final int width,
                                                                 final int height,
                                                                 final byte[] data,
                                                                 final int pixelFormat,
                                                                 final int orientation,
                                                                 final int stride) {
        final MTAiEngineImage image = new MTAiEngineImage();
        image.mImageBytes = data;

        image.setWidth(width);
        image.setHeight(height);
        image.setOrientation(orientation);
        image.setStride(stride);
        image.setPixelFormat(pixelFormat);
        handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                image.mNativeInstance = nativeCreateImageFromFormatByteArray(width, height, data, pixelFormat, orientation, stride);
            }
        });

        return image;
    }

    public static MTAiEngineImage createImageFromFormatByteBuffer(final int width,
                                                                  final int height,
                                                                  final ByteBuffer buffer,
                                                                  final int pixelFormat,
                                                                  final int orientation,
                                                                  final int stride) {
        // A null buffer returns null, and no native object is created.
        if (buffer == null) {
            return null;
        }

        final MTAiEngineImage image = new MTAiEngineImage();

        image.mImageByteBuffer = buffer;
        image.setWidth(width);
        image.setHeight(height);
        image.setOrientation(orientation);
        image.setStride(stride);
        image.setPixelFormat(pixelFormat);
        handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                long instance =  0;
                // Direct buffers go to native as buffers. Heap buffers go through their backing
                // array, and array() throws for read-only buffers or buffers without an accessible
                // array.
                if (buffer.isDirect()) {
                    instance = nativeCreateImageFromFormatByteDirectBuffer(width, height, buffer, pixelFormat, orientation, stride);
                } else {
                    instance = nativeCreateImageFromFormatByteArray(width, height, buffer.array(), pixelFormat, orientation, stride);
                }
                image.mNativeInstance = instance;
            }
        });

        return image;
    }

    /**
     * A zero width, height or pointer is only logged; the image is still built from whatever
     * values were given.
     */
    public static MTAiEngineImage createImageFromFormatBytePointer(final int width, final int height, final long dataPointer, final int pixelFormat, final int orientation, final int stride){
        if(width == 0 || height == 0 || dataPointer == 0){
            Log.e("MTAiEngineImage","invalid image parameter");
        }
        final MTAiEngineImage image = new MTAiEngineImage();
        image.mImageBytePointer = dataPointer;
        image.setWidth(width);
        image.setHeight(height);
        image.setOrientation(orientation);
        image.setStride(stride);
        image.setPixelFormat(pixelFormat);
        handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                image.mNativeInstance = nativeCreateImageFromFormatBytePointer(width, height, dataPointer, pixelFormat, orientation, stride);
            }
        });

        return image;
    }

    /**
     * Width, height and stride are read back from the new native image, so the wrapper matches the
     * size the native rotation produced rather than this image's size.
     */
    public MTAiEngineImage rotateTo(int orientation) {
        MTAiEngineImage mtImage = new MTAiEngineImage();
        mtImage.setOrientation(orientation);
        mtImage.setPixelFormat(this.getPixelFormat());

        mtImage.mNativeInstance = nativeRotateImageTo(this.mNativeInstance, orientation);
        mtImage.setWidth(nativeGetWidth(mtImage.mNativeInstance));
        mtImage.setHeight(nativeGetHeight(mtImage.mNativeInstance));
        mtImage.setStride(nativeGetStride(mtImage.mNativeInstance));

        return mtImage;
    }
}
