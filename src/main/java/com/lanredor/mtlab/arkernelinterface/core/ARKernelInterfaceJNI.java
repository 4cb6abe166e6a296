/*
 * Each object wraps one native kernel handle, created in the constructor and freed only by
 * release, with no finalize here. Configurations parsed from a path come back as
 * ARKernelPlistDataInterfaceJNI wrappers around native pointers and are freed through
 * deleteConfiguration. Per-frame data objects reach the kernel through setNativeData, which passes
 * only their native handle. onDrawFrame draws from a source texture and framebuffer into
 * destination ones, and getResult reports the result texture. Every public method forwards to a
 * native call with the handle stored in nativeInstance.
 */
package com.lanredor.mtlab.arkernelinterface.core;

import com.lanredor.mtlab.arkernelinterface.ARKernelInterfaceNativeBasicClass;
import com.lanredor.mtlab.arkernelinterface.callback.ARKernelCallback;
import com.lanredor.mtlab.arkernelinterface.core.ParseData.ARKernelMakeupPartColorData;

/**
 * The kernel: parses plist configurations into parts, takes the per-frame data objects and draws
 * the loaded parts onto a texture. One native instance, created here and freed by release.
 */
public class ARKernelInterfaceJNI extends ARKernelInterfaceNativeBasicClass {

    private native long nativeCreateInstance();
    private native void nativeRelease(long instance);
    private native void nativeInitialize(long instance);
    private native void nativeInitializeWithNoOpenGLContext(long instance);
    private native void nativeSetCallbackObject(long instance, ARKernelCallback callback);
    private native void nativeClearCallbackObject(long instance);
    private native void nativeSetOption(long instance, int option, boolean value);
    private native void nativeSetMusicVolume(long instance, float volume);
    private native void nativeLoadPublicParamConfiguration(long instance, String path);
    private native long nativeParserMTDataConfiguration(long instance, String path, String basePath, String extraPath, int mouthType);
    private native ARKernelMakeupPartColorData nativeParserMakeupPartColorConfiguration(long instance, String path);
    private native void nativeDeleteConfiguration(long instance, long plistData);
    private native void nativeUnloadPart(long instance);
    private native void nativeReloadPartControl(long instance);
    private native void nativeSetNativeData(long instance, long data);
    private native void nativeUpdateCacheData(long instance);
    private native boolean nativeNeedDataRequireType(long instance, int type);
    private native boolean nativeOnDrawFrame(long instance, int srcTexture, int dstTexture, int width, int height, int srcFrameBuffer, int dstFrameBuffer);
    private native int nativeGetResult(long instance);
    private native void nativeOnTouchBegin(long instance, float x, float y, int pointId);
    private native void nativeOnTouchMove(long instance, float x, float y, int pointId);
    private native void nativeOnTouchEnd(long instance, float x, float y, int pointId);

    /**
     * Holds the kernel handle; it is 0 after release, and calls made then pass 0 to native code.
     */
    private long nativeInstance = 0;

    public ARKernelInterfaceJNI() {
        super();
        // Creation runs after super(), so any setup in the base class constructor is done before
        // this.
        nativeInstance = nativeCreateInstance();
    }

    public long getNativeInstance() {
        return nativeInstance;
    }

    /**
     * Frees the native kernel; the object must not be used afterwards.
     */
    public void release() {
        nativeRelease(nativeInstance);
        // Zeroed so getNativeInstance returns 0 afterwards; release does not guard against being
        // called twice.
        nativeInstance = 0;
    }

    public void initialize() {
        nativeInitialize(nativeInstance);
    }

    /**
     * For parsing only: no OpenGL context is needed, and nothing can be drawn.
     */
    public void initializeWithNoOpenGLContext() {
        nativeInitializeWithNoOpenGLContext(nativeInstance);
    }

    public void setCallbackObject(ARKernelCallback callback) {
        // The callback object itself is handed to native code; clearCallbackObject removes it
        // again.
        nativeSetCallbackObject(nativeInstance, callback);
    }

    public void clearCallbackObject() {
        nativeClearCallbackObject(nativeInstance);
    }

    public void setOption(int option, boolean value) {
        // Option and value are passed as given; which option numbers mean what is decided in
        // native code.
        nativeSetOption(nativeInstance, option, value);
    }

    public void setMusicVolume(float volume) {
        nativeSetMusicVolume(nativeInstance, volume);
    }

    public void loadPublicParamConfiguration(String path) {
        nativeLoadPublicParamConfiguration(nativeInstance, path);
    }

    /**
     * Returns null when the configuration can't be read; otherwise a configuration that must be
     * given back through deleteConfiguration.
     */
    public ARKernelPlistDataInterfaceJNI parserMTDataConfiguration(String path, String basePath, String extraPath, int mouthType) {
        // The native call returns a data pointer, or 0 when parsing fails.
        long plistData = nativeParserMTDataConfiguration(nativeInstance, path, basePath, extraPath, mouthType);
        // A zero pointer becomes null, so callers must check the result before using it.
        if (plistData == 0) {
            return null;
        }
        ARKernelPlistDataInterfaceJNI data = new ARKernelPlistDataInterfaceJNI();
        // The wrapper takes the parsed pointer as its handle, which deleteConfiguration later
        // reads back through getNativeInstance.
        data.setNativeInstance(plistData);
        return data;
    }

    public ARKernelMakeupPartColorData parserMakeupPartColorConfiguration(String path) {
        // The native call builds and returns the colour data object directly, with no wrapping
        // step here.
        return nativeParserMakeupPartColorConfiguration(nativeInstance, path);
    }

    public void deleteConfiguration(ARKernelPlistDataInterfaceJNI plistData) {
        // A null configuration is ignored, so calling this with a failed parse result does
        // nothing.
        if (plistData != null) {
            // Only the native data is freed; the wrapper object keeps its handle field unchanged.
            nativeDeleteConfiguration(nativeInstance, plistData.getNativeInstance());
        }
    }

    /**
     * Drops every applied part; reloadPartControl then takes the ones applied since.
     */
    public void unloadPart() {
        nativeUnloadPart(nativeInstance);
    }

    public void reloadPartControl() {
        nativeReloadPartControl(nativeInstance);
    }

    public void setNativeData(ARKernelBaseDataInterfaceClass data) {
        // Only the data object's handle is passed, so a null data object throws
        // NullPointerException here.
        nativeSetNativeData(nativeInstance, data.getNativeInstance());
    }

    public void updateCacheData() {
        nativeUpdateCacheData(nativeInstance);
    }

    /**
     * Whether any loaded part needs the given kind of input data.
     */
    public boolean needDataRequireType(int type) {
        // The type number is passed as given and the native answer is returned unchanged.
        return nativeNeedDataRequireType(nativeInstance, type);
    }

    /**
     * True when a frame was drawn; getResult then gives the texture holding it.
     */
    public boolean onDrawFrame(int srcTexture, int dstTexture, int width, int height, int srcFrameBuffer, int dstFrameBuffer) {
        // Texture and framebuffer ids are GL names passed through unchanged with the frame size.
        return nativeOnDrawFrame(nativeInstance, srcTexture, dstTexture, width, height, srcFrameBuffer, dstFrameBuffer);
    }

    public int getResult() {
        // The native int result is returned unchanged.
        return nativeGetResult(nativeInstance);
    }

    public void onTouchBegin(float x, float y, int pointId) {
        // Touch coordinates and pointId are passed as given; begin, move and end each have their
        // own native call.
        nativeOnTouchBegin(nativeInstance, x, y, pointId);
    }

    public void onTouchMove(float x, float y, int pointId) {
        nativeOnTouchMove(nativeInstance, x, y, pointId);
    }

    public void onTouchEnd(float x, float y, int pointId) {
        nativeOnTouchEnd(nativeInstance, x, y, pointId);
    }
}
