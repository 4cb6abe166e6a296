/*
 * Collects body-detection settings in public fields and pushes them to native code in two groups.
 * syncOption() sends thread use, the feature bitmask, the human count limit and the model-loading
 * and per-frame flags to this object's own native instance. syncOption(long) sends the bitmask,
 * smoothing, pose thresholds, box and human threshold to a handle the caller supplies. Field
 * changes reach native code only through the matching sync call, and the native instance lives
 * from the constructor until finalize.
 */
package com.lanredor.mtlab.MTAiInterface.MTBodyModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineNativeBase;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineOption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MTBodyOption extends MTAiEngineOption {

    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionParas {
    }

    /**
     * Feature bits for option, combined with OR: POSE is 2, CONTOUR 4, HUMAN 8, POSE_PHOTO 16 and
     * TIME 32, so POSE | HUMAN gives 10; NONE is 0 and enables nothing.
     */
    public static final long  MT_BODY_ENABLE_NONE        = 0x00000000 << 0;
    public static final long  MT_BODY_ENABLE_POSE        = 0x00000001 << 1;
    public static final long  MT_BODY_ENABLE_CONTOUR     = 0x00000001 << 2;
    public static final long  MT_BODY_ENABLE_HUMAN       = 0x00000001 << 3;
    public static final long  MT_BODY_ENABLE_POSE_PHOTO  = 0x00000001 << 4;
    public static final long  MT_BODY_ENABLE_TIME        = 0x00000001 << 5;


    /**
     * Handle to the native option object; it stays 0 until the constructor's Runnable assigns it,
     * and clearOption, syncOption() and finalize pass it to native code.
     */
    private long mNativeInstance = 0;

    /**
     * Bitmask of MT_BODY_ENABLE_* flags, sent by both sync methods.
     */
    public long     option = MT_BODY_ENABLE_NONE;
    public boolean  useMultiThread = true;

    // 人体轮廓框数量
    public int humanMaxNum = 5;
    // 是否不加载人体框模型
    public boolean unloadBoxModel = false;
    // 视频图像流【useVideoModelForImage】
    public boolean useVideoModelForImage = false;

    //------------------MT_BODY_ENABLE_CONTOUR----------------//
    // 是否每帧进行轮廓检测
    public boolean contour_detect_per_frame = false;

    //高斯平滑初始化，视频流的平滑处理
    //平滑范围（类似平滑程度）
    public  float smooth_sigma = 2.0f;
    //平滑帧数
    public  int smooth_frames = 5;
    //平滑的轮廓类型
    public  int smooth_type = 0;

    //------------------MT_BODY_ENABLE_POSE----------------//
    // 人体检测项检测框阈值，默认 0.9
    public float boundScore = 0.9f;

    //  关键点阈值，0.2
    public float pointsScore = 0.2f;

    //  关键点个数，默认25
    public int pointsNum = 25;

    // 指定一个框区域
    public float[] box = null;

    //------------------MT_BODY_ENABLE_HUMAN----------------//
    // 人体轮廓检测项检测框阈值，默认 0.99
    public float humanBoundScore = 0.99f;


    private static native long nativeCreateInstance();
    private static native void nativeDestroyInstance(long nativeInstance);
    private static native void nativeSetOption(long nativeInstance, long option);
    private static native void nativeSetUseMultiThread(long nativeInstance, boolean useMultiThread);
    private static native void nativeClearOption(long nativeInstance);
    private static native void nativeEnableDetectBody(long nativeInstance, long option);
    private static native void nativeSetSmoothParam(long nativeInstance, float smooth_sigma, int smooth_frames, int smooth_type);
    private static native void nativeSetContourThreshold(long nativeInstance, float boundScore, float pointsScore, int pointsNum);
    private static native void nativeSetBox(long nativeInstance, float[] box);
    private static native void nativeSetHumanBoundScore(long nativeInstance, float humanBoundScore);
    private static native void nativeSetHumanMaxNum(long nativeInstance, int humanMaxNum);
    private static native void nativeSetUnloadBoxModel(long nativeInstance, boolean unloadBoxModel);
    private static native void nativeSetUseVideoModelForImage(long nativeInstance, boolean useVideoModelForImage);
    private static native void nativeSetContourDetectPerFrame(long nativeInstance, boolean contour_detect_per_frame);

    @Override
    public int detectorType() {
        return 3;
    }

    /**
     * Resets every public field to its declared default and clears the native option object; the
     * defaults reach native code again only on the next sync.
     */
    @Override
    public void clearOption() {
        useMultiThread = true;
        option = MT_BODY_ENABLE_NONE;

        nativeClearOption(mNativeInstance);

        smooth_sigma = 2.0f;
        smooth_frames = 5;
        smooth_type = 0;

        boundScore = 0.9f;
        pointsScore = 0.2f;
        pointsNum = 25;

        box = null;

        humanBoundScore = 0.99f;
        humanMaxNum = 5;
        unloadBoxModel = false;
        useVideoModelForImage = false;
        contour_detect_per_frame = false;
    }

    @Override
    public long getNativeInstance() {
        return mNativeInstance;
    }

    public MTBodyOption() {
        // Native creation runs inside MTAiEngineNativeBase.handleUnsatisfiedLinkError, so the
        // handle is assigned from within the Runnable rather than directly.
        MTAiEngineNativeBase.handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                mNativeInstance = nativeCreateInstance();
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the native object when this option is garbage-collected; super.finalize still
        // runs if the native call throws.
        try {
            nativeDestroyInstance(mNativeInstance);
        } finally {
            super.finalize();
        }
    }

    @Override
    public void syncOption() {
        // Pushes only the settings kept on this object's own native instance; the pose, contour,
        // smoothing and box settings travel through syncOption(long) instead.
        nativeSetUseMultiThread(mNativeInstance, useMultiThread);
        nativeSetOption(mNativeInstance, option);
        nativeSetHumanMaxNum(mNativeInstance,humanMaxNum);
        nativeSetUnloadBoxModel(mNativeInstance,unloadBoxModel);
        nativeSetUseVideoModelForImage(mNativeInstance, useVideoModelForImage);
        nativeSetContourDetectPerFrame(mNativeInstance, contour_detect_per_frame);
    }

    /**
     * Writes the bitmask and per-detection parameters to the given handle, not to mNativeInstance,
     * so the caller decides which native object receives them; box is passed as is, null included.
     */
    public void syncOption(long instance) {
        nativeEnableDetectBody(instance, option);
        nativeSetSmoothParam(instance, smooth_sigma, smooth_frames, smooth_type);
        nativeSetContourThreshold(instance, boundScore, pointsScore, pointsNum);
        nativeSetBox(instance, box);
        nativeSetHumanBoundScore(instance, humanBoundScore);
    }


}
