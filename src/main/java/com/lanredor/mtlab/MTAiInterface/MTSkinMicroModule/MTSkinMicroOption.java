/*
 * Collects the settings for the micro skin detector: a bit mask of detection items, a definition
 * threshold and two int arrays. It also owns a native counterpart, created in the constructor and
 * destroyed in finalize. syncOption() pushes only the mask to that owned instance.
 * syncOption(long) pushes the mask, threshold and both arrays to a native instance the caller
 * passes in. clearOption resets just the mask, on both the Java and the native side.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinMicroModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineOption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MTSkinMicroOption 微观 检测参数集
 */

public class MTSkinMicroOption extends MTAiEngineOption {

    //MTSkinMicro
    //检测项
    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionParas{}

    /**
     * The flags are combined with bitwise OR. For example, PORES | PIGMENT = 4 | 16 = 20. Each
     * constant has a distinct bit from 0 to 16. The shifts are int shifts widened to long, which
     * is exact for bits this low.
     */
    public static final long MT_SKINMICRO_ENABLE_NONE = 0;
    public static final long MT_SKINMICRO_ENABLE_RESIDUE_MAKEUP = 1 << 0;// 妆容残留
    public static final long MT_SKINMICRO_ENABLE_RESIDUE_FIBER = 1 << 1;//  纤维  检测
    public static final long MT_SKINMICRO_ENABLE_PORES = 1 << 2;// 毛孔
    public static  final long MT_SKINMICRO_ENABLE_BLACKHEADS = 1 << 3;// 黑头
    public static final long MT_SKINMICRO_ENABLE_PIGMENT = 1 << 4;// 色斑
    public static final long MT_SKINMICRO_ENABLE_WATEROIL = 1 << 5;
    public static  final long MT_SKINMICRO_ENABLE_SENSITIVE = 1 << 6;// 敏感
    public static final long MT_SKINMICRO_ENABLE_SUNSCREEN_JUDGE = 1 << 7;//防晒判定 true / false
    public static final long MT_SKINMICRO_ENABLE_SUNSCREEN_VALUE = 1 << 8;//防晒评分检测
    public static final long MT_SKINMICRO_ENABLE_COMPLEXION_GRADE = 1 << 9;//肤色检测
    public static final long MT_SKINMICRO_ENABLE_SKIN_CELL  = 1 << 10;//肌屑检测
    public static final long MT_SKINMICRO_ENABLE_RBXR  = 1 << 11;//rbxr
    public static final long MT_SKINMICRO_ENABLE_RBXB  = 1 << 12;//rbxb
    public static final long MT_SKINMICRO_ENABLE_RBXX  = 1 << 13;//rbxx
    public static final long MT_SKINMICRO_ENABLE_TIME = 1 << 16;//计时
    public static final long MT_SKINMICRO_ENABLE_DEFINITION = 1 << 15;//清晰度判定
    public static final long MT_SKINMICRO_ENABLE_OIL = 1 << 14;//oil



    /**
     * Handle to the native object, returned by getNativeInstance; it is 0 until
     * nativeCreateInstance returns.
     */
    private long mNativeInstance = 0;
    public long option = MT_SKINMICRO_ENABLE_NONE;
    /**
     * @brief 清晰度阈值
     */
    public float definition_threshold = 0.145f; //清晰度阈值

    /**
     * @brief 肤色 识别 各参数自填模式
     */
    public int[] vol_data = null;
    /**
     * Passed to native code exactly as set, including when it is null.
     */
    public int[] water_data = null;

    public MTSkinMicroOption() {
        mNativeInstance = nativeCreateInstance();
    }

    private static native long nativeCreateInstance();

    private static native void nativeDestroyInstance(long instance);

    private static native void nativeSetOption(long instance, long optionValue);

    private static native void nativeClearOption(long instance);

    private static native void nativeEnableDetectSkinMicro(long instance, long detectBitmap);

    private static native void nativeSetDefinitionThreshold(long instance, float thres);
    private static native void nativeSetVolData(long instance,   int[] v_data);
    private static native void nativeSetWaterData(long instance, int[] w_data);

    @Override
    public int detectorType() {
        // Fixed type code for this option class. MTSkinOption returns 5, so each option subclass
        // reports its own code.
        return 20;
    }

    @Override
    public long getNativeInstance() {
        return mNativeInstance;
    }

    @Override
    public void clearOption() {
        this.option = MT_SKINMICRO_ENABLE_NONE;
        // Only the mask goes back to NONE. definition_threshold, vol_data and water_data keep
        // their current values.
        nativeClearOption(mNativeInstance);
    }

    @Override
    public void syncOption() {
        // Sends only the mask to this object's own native instance. The threshold and arrays
        // travel only through syncOption(long).
        nativeSetOption(mNativeInstance, this.option);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Runs when the garbage collector finalizes this object, so the time the native object
            // is freed is not fixed. super.finalize runs even if the native call throws.
            nativeDestroyInstance(mNativeInstance);
        } finally{
            super.finalize();
        }
    }

    public void syncOption(long instance) {
        // Writes all four settings onto the instance passed in rather than mNativeInstance. The
        // Java fields should be set before this call, because each value is read at call time.
        nativeEnableDetectSkinMicro(instance, this.option);
        nativeSetDefinitionThreshold(instance,this.definition_threshold);

        nativeSetVolData(instance,this.vol_data);
        nativeSetWaterData(instance,this.water_data);
    }
}
