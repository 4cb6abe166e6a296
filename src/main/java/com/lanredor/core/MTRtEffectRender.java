/*
 * Wraps a native real-time effect renderer that lives behind a long handle. The constructor
 * creates the handle from the ordinals of the effect and platform enums, and each public method
 * forwards to a static native call with that handle as its first argument. Beauty and frame
 * settings are kept in two Java objects, one of each per renderer, which callers edit through the
 * getters and send with the matching flush method. For each frame, the caller supplies image,
 * face, body or orientation data, and then renderToTexture draws.
 */
package com.lanredor.core;

import android.graphics.Rect;

import java.nio.ByteBuffer;

/**
 * Real-time beauty and filter renderer over the rteffect core library. Beauty switches and
 * strengths (AnattaParameter) and the frame settings (RtEffectConfig) are edited on the Java
 * objects and reach the native renderer when flushed.
 */
public class MTRtEffectRender {

    public enum MLabRtEffectType {
        MLabRtEffectType_MYXJ
    }

    public enum MTRTDevicePlatformType {
        Others
    }

    /**
     * Only ordinal() reaches native code, so the order of the constants is the integer that is
     * sent. Adding or reordering constants here changes what flushRtEffectConfig passes.
     */
    public enum MLabRtEffectFrameType {
        MLabRtEffectFrameType_VideoFrame,
        MLabRtEffectFrameType_CaptureFrame,
        MLabRtEffectFrameType_IsolateFrame
    }

    /**
     * Sent by position: Filter_Scale_16_9 goes as 0, Filter_Scale_4_3 as 1 and Filter_Scale_1_1 as
     * 2.
     */
    public enum MTFilterScaleType {
        Filter_Scale_16_9,
        Filter_Scale_4_3,
        Filter_Scale_1_1
    }

    /**
     * setExternalData sends this constant by its ordinal, so kExternDataType_NevusMask reaches
     * native code as 0.
     */
    public enum RtEffectExternDataType {
        kExternDataType_NevusMask
    }

    /**
     * Beauty switches and strengths (0..1).
     */
    public static class AnattaParameter {
        public boolean faceColorSwitch;
        public float faceColorAlpha;
        public boolean blurSwitch;
        public float blurAlpha;
        public boolean sharpenSwitch;
        public float sharpenAlpha;
        public boolean shadowLightSwitch;
        public float shadowLightAlpha;
        public boolean whiteTeethSwitch;
        public float whiteTeethAlpha;
        public boolean brightEyeSwitch;
        public float brightEyeAlpha;
        public boolean laughLineSwitch;
        public float laughLineAlpha;
        public boolean removePouchSwitch;
        public float removePouchAlpha;
        public boolean tearTroughSwitch;
        public float tearTroughAlpha;
        public boolean autoContrastSwitch;
        public float autoContrastAlpha;
        public boolean noiseSwitch;
        public float noiseAlpha;
        public boolean acneCleanSwitch;
        public float acneCleanAlpha;
        public boolean fleckFlawSwitch;
        public boolean needFleckFlawMaskDetect;
    }

    /**
     * Per-frame settings: frame type, preview ratio, camera facing, display rect and filter
     * strength.
     */
    public static class RtEffectConfig {
        /**
         * With this default, flushRtEffectConfig sends frameType 2 unless the caller changes it.
         */
        public MLabRtEffectFrameType frameType = MLabRtEffectFrameType.MLabRtEffectFrameType_IsolateFrame;
        public MTFilterScaleType previewRatioType = MTFilterScaleType.Filter_Scale_16_9;
        public boolean isFrontCamera;
        /**
         * Null until a caller assigns it, and it is passed on unchanged, including when it is
         * null.
         */
        public Rect displayViewRect;
        /**
         * With these defaults, a flush sends frameType 2, previewRatioType 0, isFrontCamera false
         * and filterAlpha 1.0.
         */
        public float filterAlpha = 1.0f;
    }

    private native static long nativeCreate(int effectType, int platformType);

    private native static void nativeInit(long instance);

    private native static void nativeRelease(long instance);

    private native static void nativeLoadBeautyConfig(long instance, String path);

    private native static void nativeLoadFilterConfig(long instance, String path);

    private native static void nativeActiveEffect(long instance);

    private native static void nativeFlushAnattaParameter(long instance, AnattaParameter parameter);

    private native static void nativeFlushRtEffectConfig(long instance, int frameType, int previewRatioType,
                                                         boolean isFrontCamera, Rect displayViewRect, float filterAlpha);

    private native static void nativeSetExternalData(long instance, ByteBuffer data, int width, int height, int type);

    private native static void nativeSetDeviceOrientation(long instance, int orientation);

    private native static void nativeSetFaceData(long instance, long faceData);

    private native static void nativeSetBodyTexture(long instance, int texture, int width, int height);

    private native static boolean nativeIsNeedFaceDetector(long instance);

    private native static boolean nativeIsNeedBodySegmentDetector(long instance);

    private native static void nativeSetImageWithByteBuffer(long instance, ByteBuffer data, int bufferType, int width, int height, int stride, int format);

    private native static void nativeSetImagePixelsData(long instance, byte[] data, int bufferType, int width, int height, int stride, int format);

    private native static int nativeRenderToTexture(long instance, int textureIn, int textureOut, int frameBufferOut, int width, int height, int rotation);

    /**
     * Each getter returns this same mutable instance, so every holder sees the same edits. Those
     * edits reach the renderer only when the matching flush method runs.
     */
    private final AnattaParameter anattaParameter = new AnattaParameter();
    private final RtEffectConfig rtEffectConfig = new RtEffectConfig();
    /**
     * The handle from nativeCreate, passed to every native call. It is 0 after release.
     */
    private long nativeInstance;

    public MTRtEffectRender(MLabRtEffectType effectType, MTRTDevicePlatformType platformType) {
        // Both enums are sent by ordinal, so MLabRtEffectType_MYXJ and Others each arrive as 0.
        nativeInstance = nativeCreate(effectType.ordinal(), platformType.ordinal());
    }

    public void init() {
        nativeInit(nativeInstance);
    }

    /**
     * Frees the native renderer; the object must not be used afterwards.
     */
    public void release() {
        nativeRelease(nativeInstance);
        // Zeroing the handle means any later call passes 0 instead of a handle that has already
        // been freed.
        nativeInstance = 0;
    }

    public void loadBeautyConfig(String path) {
        nativeLoadBeautyConfig(nativeInstance, path);
    }

    public void loadFilterConfig(String path) {
        nativeLoadFilterConfig(nativeInstance, path);
    }

    /**
     * Makes the last loaded configuration the one that renders.
     */
    public void activeEffect() {
        nativeActiveEffect(nativeInstance);
    }

    public AnattaParameter getAnattaParameter() {
        return anattaParameter;
    }

    public void flushAnattaParameter() {
        // Passes the object itself rather than copies of its fields. Edits made after this call
        // stay on the Java side until the next flush.
        nativeFlushAnattaParameter(nativeInstance, anattaParameter);
    }

    public RtEffectConfig getRtEffectConfig() {
        return rtEffectConfig;
    }

    public void flushRtEffectConfig() {
        // Unpacks the config into separate arguments, turning both enums into their ordinals. A
        // Filter_Scale_1_1 preview is therefore sent as 2.
        nativeFlushRtEffectConfig(nativeInstance, rtEffectConfig.frameType.ordinal(), rtEffectConfig.previewRatioType.ordinal(),
                rtEffectConfig.isFrontCamera, rtEffectConfig.displayViewRect, rtEffectConfig.filterAlpha);
    }

    public void setExternalData(ByteBuffer data, int width, int height, RtEffectExternDataType type) {
        nativeSetExternalData(nativeInstance, data, width, height, type.ordinal());
    }

    public void setDeviceOrientation(int orientation) {
        nativeSetDeviceOrientation(nativeInstance, orientation);
    }

    public void setFaceData(MTRtEffectFaceData faceData) {
        // Passes the face data's own native handle, not the Java object. A null faceData throws a
        // NullPointerException here, before any native call is made.
        nativeSetFaceData(nativeInstance, faceData.nativeInstance);
    }

    public void setBodyTexture(int texture, int width, int height) {
        nativeSetBodyTexture(nativeInstance, texture, width, height);
    }

    public boolean isNeedFaceDetector() {
        // Asks the native renderer on every call and caches nothing, so the answer can change
        // after a different configuration is loaded or activated.
        return nativeIsNeedFaceDetector(nativeInstance);
    }

    public boolean isNeedBodySegmentDetector() {
        return nativeIsNeedBodySegmentDetector(nativeInstance);
    }

    public void setImageWithByteBuffer(ByteBuffer data, int bufferType, int width, int height, int stride, int format) {
        nativeSetImageWithByteBuffer(nativeInstance, data, bufferType, width, height, stride, format);
    }

    public void setImagePixelsData(byte[] data, int bufferType, int width, int height, int stride, int format) {
        nativeSetImagePixelsData(nativeInstance, data, bufferType, width, height, stride, format);
    }

    /**
     * Renders the effect of the current image onto textureOut and returns the texture holding the
     * result.
     */
    public int renderToTexture(int textureIn, int textureOut, int frameBufferOut, int width, int height, int rotation) {
        // Returns the native result unchanged, and the caller draws from the texture id it names.
        return nativeRenderToTexture(nativeInstance, textureIn, textureOut, frameBufferOut, width, height, rotation);
    }
}
