/*
 * Holds the face-detection settings as public fields and mirrors them into native code. The
 * constructor creates a native option handle, and clearOption puts every field back to its default
 * and clears that handle too. The settings reach native code in two parts. syncOption() writes
 * mode, option and asyncFd to this object's own handle. syncOption(long) writes option, the face
 * limit, threshold, quality mode, action flag and face boxes to a handle the caller passes.
 * finalize destroys the handle this object created.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule;

import android.graphics.RectF;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineNativeBase;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineOption;

import java.util.ArrayList;

/**
 * MTFace检测参数集
 */
public class MTFaceOption extends MTAiEngineOption {

    /**
     * 外部给定的人脸框（mode 5 时只在这些框内做关键点检测）
     */
    public static class MTFdFaFaceData {
        /**
         * A box the caller supplies; it is sent to native code as part of fdfaFaceDatas by
         * syncOption(long).
         */
        public RectF faceBounds;
    }

    /**
     * Handle of this object's own native options; it is 0 until the constructor's Runnable stores
     * what nativeCreateInstance returns.
     */
    private long mNativeInstance = 0;

    /** 检测项，按位组合 */
    public long option = 0;
    /** 检测模式 */
    public int mode = 0;
    /**
     * These defaults match the values clearOption writes back, so change both places together.
     */
    public int maxFaceNum = 5;
    public boolean asyncFd = true;
    public float killThreshold = 0.0f;
    public int faceQualityFilterMode = 0;
    public boolean faceActionIndependent = false;
    /**
     * Null by default, and passed to native code as is, null included, by syncOption(long).
     */
    public ArrayList<MTFdFaFaceData> fdfaFaceDatas = null;

    public MTFaceOption() {
        // Creation runs inside a Runnable given to handleUnsatisfiedLinkError rather than
        // directly, so the field is assigned from within that Runnable's run.
        MTAiEngineNativeBase.handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                mNativeInstance = nativeCreateInstance();
            }
        });
    }

    /**
     * The natives are static and take the handle as their first argument, so the same setters
     * serve this object's handle and a handle passed from outside.
     */
    private static native long nativeCreateInstance();

    private static native void nativeDestroyInstance(long instance);

    private static native void nativeSetOption(long instance, long option);

    private static native void nativeSetMode(long instance, int mode);

    private static native void nativeClearOption(long instance);

    private static native void nativeEnableDetectFace(long instance, long option);

    private static native void nativeSetMaxFaceNum(long instance, int maxFaceNum);

    private static native void nativeSetAsyncFd(long instance, boolean asyncFd);

    private static native void nativeSetKillThreshold(long instance, float killThreshold);

    private static native void nativeSetFaceQualityFilterMode(long instance, int mode);

    private static native void nativeSetFaceActionIndependent(long instance, boolean independent);

    private static native void nativeSetFdFaFaceDatas(long instance, ArrayList<MTFdFaFaceData> faceDatas);

    @Override
    public int detectorType() {
        // This is the detector type number of this option.
        return 0;
    }

    @Override
    public long getNativeInstance() {
        return mNativeInstance;
    }

    @Override
    public void clearOption() {
        option = 0;
        mode = 0;
        maxFaceNum = 5;
        asyncFd = true;
        killThreshold = 0.0f;
        faceQualityFilterMode = 0;
        faceActionIndependent = false;
        fdfaFaceDatas = null;
        // The Java fields are reset first and the native copy after, so both sides hold the
        // defaults once this returns.
        nativeClearOption(mNativeInstance);
    }

    @Override
    public void syncOption() {
        // Mode and option go to this object's own instance; detection settings go through
        // syncOption(long).
        nativeSetMode(mNativeInstance, this.mode);
        // option is sent here through nativeSetOption, and syncOption(long) sends it again through
        // nativeEnableDetectFace to a different handle.
        nativeSetOption(mNativeInstance, this.option);
        // asyncFd is sent only from here; syncOption(long) does not carry it.
        nativeSetAsyncFd(mNativeInstance, this.asyncFd);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Runs only when the collector finalizes this object, so the native handle lives until
            // then.
            nativeDestroyInstance(mNativeInstance);
        } finally {
            // The finally block lets super.finalize run even if the native destroy throws.
            super.finalize();
        }
    }

    /**
     * Writes the detection settings to the native instance passed in, not mNativeInstance.
     */
    public void syncOption(long instance) {
        // Each setter reads the field's value at call time, so changes made afterwards need
        // another call.
        nativeEnableDetectFace(instance, this.option);
        nativeSetMaxFaceNum(instance, this.maxFaceNum);
        nativeSetKillThreshold(instance, this.killThreshold);
        nativeSetFaceQualityFilterMode(instance, this.faceQualityFilterMode);
        nativeSetFaceActionIndependent(instance, this.faceActionIndependent);
        // The list object itself is handed over; a null list reaches native code as null.
        nativeSetFdFaFaceDatas(instance, this.fdfaFaceDatas);
    }
}
