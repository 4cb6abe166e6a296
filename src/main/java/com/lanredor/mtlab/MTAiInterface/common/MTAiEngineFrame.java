/*
 * Holds one input frame for the engine: a color image, separate Y and UV planes, a gray image, an
 * alpha image, first-frame and capture flags, and an OpenGL texture with its size. Callers set the
 * fields and call syncFrame to push them to the native frame created in the constructor.
 * clearFrame resets both sides.
 */
package com.lanredor.mtlab.MTAiInterface.common;

public class MTAiEngineFrame extends MTAiEngineNativeBase {
    private long mNativeInstance = 0;

    public long getNativeInstance() {
        return mNativeInstance;
    }

    public MTAiEngineImage colorImage = null; // 彩色图像
    public MTAiEngineImage colorImagePL = null; // 多平面图像的Y平面
    public MTAiEngineImage colorImageUV = null; // 多平面图像的UV平面
    public MTAiEngineImage grayImage = null; // 灰度图像
    public MTAiEngineImage p2pAlpha = null; // 目标背景图像
    public boolean firstFrame = false; // 第一帧标识
    public boolean captureFrame = false; // 是否是抓屏的一帧
    public int frameTextureID = 0; // 预览的OpenGL纹理ID
    public int frameTextureW = 0; // 纹理宽度
    public int frameTextureH = 0; // 纹理高度

    private static native long nativeCreateInstance();
    private static native void nativeDestroyInstance(long instance);
    private static native void nativeClearFrame(long instance);
    private static native void nativeSetColorImage(long instance, long image);
    private static native void nativeSetColorImagePL(long instance, long image);
    private static native void nativeSetColorImageUV(long instance, long image);
    private static native void nativeSetGrayImage(long instance, long image);
    private static native void nativeSetP2pAlphaImage(long instance, long image);
    private static native void nativeSetIsFirstFrame(long instance, boolean isFirstFrame);
    private static native void nativeSetIsCaptureFrame(long instance, boolean isCaptureFrame);
    private static native void nativeSetFrameTextureID(long instance, int textureID, int width, int height);

    /**
     * Native creation is retried once, after a library reload, if the first attempt throws.
     */
    public MTAiEngineFrame() {
        handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                mNativeInstance = nativeCreateInstance();
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            nativeDestroyInstance(mNativeInstance);
        } finally {
            super.finalize();
        }
    }

    /**
     * Only the Java references are dropped and native frame state is cleared. The MTAiEngineImage
     * objects themselves are not released here, so their native images persist until they are
     * released or finalized.
     */
    public void clearFrame() {
        colorImage = null;
        colorImagePL = null;
        colorImageUV = null;
        grayImage = null;
        p2pAlpha = null;
        firstFrame = false;
        captureFrame = false;
        frameTextureID = 0;
        frameTextureW = 0;
        frameTextureH = 0;

        nativeClearFrame(mNativeInstance);
    }

    /**
     * Images are passed by native handle and only when non-null, so a null field leaves whatever
     * image the native frame already holds; call clearFrame first to drop one. The flags and
     * texture values are always sent.
     */
    public void syncFrame() {
        if (colorImage != null) {
            nativeSetColorImage(mNativeInstance, colorImage.getNativeInstance());
        }
        if (colorImagePL != null) {
            nativeSetColorImagePL(mNativeInstance, colorImagePL.getNativeInstance());
        }
        if (colorImageUV != null) {
            nativeSetColorImageUV(mNativeInstance, colorImageUV.getNativeInstance());
        }
        if (grayImage != null) {
            nativeSetGrayImage(mNativeInstance, grayImage.getNativeInstance());
        }
        if (p2pAlpha != null) {
            nativeSetP2pAlphaImage(mNativeInstance, p2pAlpha.getNativeInstance());
        }
        nativeSetIsFirstFrame(mNativeInstance, firstFrame);
        nativeSetIsCaptureFrame(mNativeInstance, captureFrame);
        // The texture id, width and height are sent together in one call; zeros after clearFrame.
        nativeSetFrameTextureID(mNativeInstance, frameTextureID, frameTextureW, frameTextureH);
    }
}
