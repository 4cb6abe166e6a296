/*
 * Collects the settings for face skin detection: a bit mask of detection items, a model load mode,
 * an auto-release flag, an input image size and a stain threshold. It owns a native counterpart,
 * created in the constructor through MTAiEngineNativeBase.handleUnsatisfiedLinkError and destroyed
 * in finalize. syncOption() pushes the mask, load mode and auto-release flag to that owned
 * instance. syncOption(long) pushes the mask, image size and threshold to an instance the caller
 * passes in, so the two sync paths send different sets of settings.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineNativeBase;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineOption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MTSkin检测参数集
 */

public class MTSkinOption extends MTAiEngineOption {

    //检测项
    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionParas{}

    //模型加载模式
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModelLoadModelParas{}

    /**
     * Bits are shifted from 1L, so the flags above bit 31 stay exact. For example,
     * MT_SKIN_ENABLE_TIME = 1L << 32 = 4294967296, whereas an int shift 1 << 32 would wrap to 1.
     * The constants are declared out of bit order, but each bit from 0 to 34 is used by exactly
     * one flag.
     */
    public static final long MT_SKIN_ENABLE_EYE_WRINKLE = 1L << 0;                // 后摄眼周细纹
    public static final long MT_SKIN_ENABLE_NEVUS = 1L << 1;                      // 后摄隐藏痣
    public static final long MT_SKIN_ENABLE_SKIN_TONE = 1L << 2;                  // 后摄肤色
    public static final long MT_SKIN_ENABLE_SHINY = 1L << 4;                      // 后摄油光
    public static final long MT_SKIN_ENABLE_ACNE = 1L << 3;                       // 后摄痘痘
    public static final long MT_SKIN_ENABLE_SKIN_SENSITIVITY = 1L << 5;           // 后摄肤质敏感性
    public static final long MT_SKIN_ENABLE_SKIN_TYPE_POST = 1L << 21;            // 后摄肤质分类
    public static final long MT_SKIN_ENABLE_EYEBAG = 1L << 8;                     // 后摄泪沟眼袋
    public static final long MT_SKIN_ENABLE_FLAW = 1L << 7;                       // 后摄瑕疵
    public static final long MT_SKIN_ENABLE_ROSACEA = 1L << 6;                    // 后摄玫瑰痤疮
    public static final long MT_SKIN_ENABLE_TEAR_THROUGH = 1L << 10;              // 后摄泪沟
    public static final long MT_SKIN_ENABLE_SKIN_TONE_SAMPLER = 1L << 33;         // 后摄肤色采样器
    public static final long MT_SKIN_ENABLE_FOREHEAD_WRINKLE = 1L << 11;          // 后摄眉间抬头纹
    public static final long MT_SKIN_ENABLE_CROWS_FEET = 1L << 13;                // 后摄鱼尾纹
    public static final long MT_SKIN_ENABLE_NONE = 0;                             // 不检测
    public static final long MT_SKIN_ENABLE_BLACK_HEAD = 1L << 9;                 // 后摄黑头
    public static final long MT_SKIN_ENABLE_NASOLABIAL_FOLDS = 1L << 15;          // 后摄法令纹
    public static final long MT_SKIN_ENABLE_SKIN_SENSITIVITY_GENERAL_FRONT = 1L << 27;     // 前摄通用算法检测肤质敏感性
    public static final long MT_SKIN_ENABLE_PORES_FRONT = 1L << 18;                        // 前摄展示层计算毛孔
    public static final long MT_SKIN_ENABLE_PORES_POST = 1L << 17;                         // 后摄展示面板毛孔
    public static final long MT_SKIN_ENABLE_ACNE_MARK_FRONT = 1L << 20;                    // 前摄痘印检测:用于对在展示层上的痘印的位置进行计算。
    public static final long MT_SKIN_ENABLE_DEPEND_OUTSIDE = 1L << 26;                     // 使用外部结果判定
    public static final long MT_SKIN_ENABLE_SKIN_TYPE_FRONT = 1L << 22;                    // 前摄肤质分类
    public static final long MT_SKIN_ENABLE_CROWS_FEET_GENERAL_FRONT = 1L << 14;           // 前摄鱼尾纹通用算法检测
    public static final long MT_SKIN_ENABLE_PANDA_EYE_GENERAL_FRONT = 1L << 24;            // 前摄通用算法检测熊猫眼
    public static final long MT_SKIN_ENABLE_ACNE_MARK_POST = 1L << 19;                     // 后摄痘印检测:用于对在展示层上的痘印的位置进行计算。
    public static final long MT_SKIN_ENABLE_NASOLABIAL_FOLDS_GENERAL_FRONT = 1L << 16;     // 前摄通用算法进行检测法令纹
    public static final long MT_SKIN_ENABLE_FOREHEAD_WRINKLE_GENERAL_FRONT = 1L << 12;     // 前摄通用算法进行检测眉间抬头纹
    public static final long MT_SKIN_ENABLE_PANDA_EYE_POST = 1L << 23;                     // 后摄使用通用算法检测熊猫眼
    public static final long MT_SKIN_ENABLE_TIME = 1L << 32;                              // 打印耗时
    public static final long MT_SKIN_ENABLE_WRINKLE_LYH_PORT = 1L << 29;                   // 皱纹检测接口
    public static final long MT_SKIN_ENABLE_BLACK_HEAD_DL = 1L << 28;                     // 黑头检测(DL)
    public static final long MT_SKIN_ENABLE_LIP_COLOR_SAMPLER = 1L << 34;                 // 唇彩采样器
    public static final long MT_SKIN_ENABLE_FLAW_V4 = 1L << 31;                           // 后摄皮肤瑕疵检测 v4
    public static final long MT_SKIN_ENABLE_PANDA_EYE_MEITU_FRONT = 1L << 25;             // 前摄熊猫眼检测
    public static final long MT_SKIN_ENABLE_PORES_SEGMENTATION = 1L << 30;                // 启用毛孔分割功能

    /**
     * Value stored in modelLoadMode and sent to native code by syncOption().
     */
    public static final int MTAiSkinModelLoadMode_Now = 0;   // 初始化时加载模型

    public static final int MTAiSkinModelLoadMode_Lazy = 1;  // 第一次跑肤质检测时加载模型

    /**
     * Handle returned by getNativeInstance; it stays 0 until nativeCreateInstance returns.
     */
    private long mNativeInstance = 0;
    public long option = MT_SKIN_ENABLE_NONE;
    public boolean autoReleaseModel = false; // 是否跑完肤质检测就自动释放肤质相关的模型
    public int modelLoadMode = MTAiSkinModelLoadMode_Now; //模型加载模式
    /**
     * Reset to 800 by clearOption and sent only through syncOption(long).
     */
    public int skinImageSize = 800; //肤质检测时,送入算法内部的图像大小
    public float skinStainThreshold = 0.4f;//肤质染色阈值

    public MTSkinOption() {
        // The native creation runs inside a Runnable handed to handleUnsatisfiedLinkError. The
        // assignment works inside the anonymous class because mNativeInstance is a field, not a
        // local variable.
        MTAiEngineNativeBase.handleUnsatisfiedLinkError(new Runnable(){
            @Override
            public void run() {
                mNativeInstance = nativeCreateInstance();
            }
        });
    }

    private static native long nativeCreateInstance();

    private static native void nativeDestroyInstance(long instance);

    private static native void nativeSetOption(long instance, long optionValue);

    private static native void nativeSetAutoReleaseModel(long instance, boolean autoReleaseModel);

    private static native void nativeSetModelLoadMode(long instance, int modelLoadMode);

    private static native void nativeClearOption(long instance);

    private static native void nativeEnableDetectSkin(long instance, long detectBitmap);

    private static native void nativeSetSkinImageSize(long instance, int imageSize);

    private static native void nativeSetSkinStainThreshold(long instance, float thres);

    @Override
    public int detectorType() {
        // Fixed type code for this option class; MTSkinMicroOption returns 20.
        return 5;
    }

    @Override
    public long getNativeInstance() {
        return mNativeInstance;
    }

    @Override
    public void clearOption() {
        this.option = MT_SKIN_ENABLE_NONE;
        // Resets to the same values as the field initializers, so any change to a default must be
        // made in both places. modelLoadMode and autoReleaseModel are left as they are.
        this.skinImageSize = 800;
        this.skinStainThreshold = 0.4f;
        nativeClearOption(mNativeInstance);
    }

    @Override
    public void syncOption() {
        // Sends the mask, load mode and auto-release flag to the owned instance. skinImageSize and
        // skinStainThreshold are not sent here.
        nativeSetOption(mNativeInstance, this.option);
        nativeSetModelLoadMode(mNativeInstance,this.modelLoadMode);
        nativeSetAutoReleaseModel(mNativeInstance,this.autoReleaseModel);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees the native object when the garbage collector finalizes this one.
            // super.finalize still runs if the native call throws.
            nativeDestroyInstance(mNativeInstance);
        } finally{
            super.finalize();
        }
    }

    public void syncOption(long instance) {
        // Writes the mask, image size and stain threshold to the instance passed in. Load mode and
        // auto-release reach native code only through syncOption().
        nativeEnableDetectSkin(instance, this.option);
        nativeSetSkinImageSize(instance,this.skinImageSize);
        nativeSetSkinStainThreshold(instance,this.skinStainThreshold);
    }
}
