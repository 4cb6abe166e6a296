/*
 * Holds integer codes for parameter controls. ParamTypeEnum numbers the kinds of control from 0 to
 * 12, and ParamFlagEnum spreads feature flags over blocks by leading hex digits: 0x1000s, 0x2000s,
 * 0x3000s, 0x4000s and a lone 0x9001. They are plain int constants in the same form that
 * getParamType and getParamFlag return, so callers compare or switch on them directly. The two
 * nested annotations have no elements and exist only at compile time.
 */
package com.lanredor.mtlab.arkernelinterface.core.ParamControl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All members are static, so no instance is needed to read any code.
 */
public class ARKernelParamType {

    /**
     * Source retention means the compiler drops this annotation from class files, so reflection
     * cannot see it at run time; with no elements it only marks a declaration.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstantEnum_2 {
    }

    /**
     * Like ConstantEnum_2, it is source-only and empty, so applying it changes nothing in compiled
     * code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstantEnum {
    }

    /**
     * These are int constants, not a Java enum, so any int, including one outside 0 to 12,
     * type-checks wherever a type code is expected; callers must handle unknown codes themselves.
     */
    public static class ParamTypeEnum {
        /**
         * Equal to Java's default int value, so an int field that was never assigned compares
         * equal to None.
         */
        public static final int kParamType_None = 0;
        public static final int kParamType_Slider = 1;
        public static final int kParamType_Check = 2;
        public static final int kParamType_String = 3;
        public static final int kParamType_Color = 4;
        public static final int kParamType_ComboBox = 5;
        public static final int kParamType_DoubleComboBox = 6;
        public static final int kParamType_Path = 7;
        public static final int kParamType_Vector = 8;
        public static final int kParamType_Value = 9;
        public static final int kParamType_3DA = 10;
        /**
         * Slider2 takes 11 after 3DA at 10; the run 0 to 12 has no gaps, so the next free code is
         * 13.
         */
        public static final int kParamType_Slider2 = 11;
        public static final int kParamType_Number = 12;
    }

    /**
     * Flag codes are not declared in numeric order, so search the whole class for a value before
     * adding one. Every value currently here is distinct, which lets all of them serve as case
     * labels in a single switch.
     */
    public static class ParamFlagEnum {
        /**
         * No other flag lies below 0x1001, so 0 never collides with a block.
         */
        public static final int kParamFlag_None = 0;
        /**
         * The 0x1000 block starts here, running in order from 0x1001 to 0x1014 before the listing
         * starts to jump.
         */
        public static final int kParamFlag_EyeTrans = 0x1001; // 美型-眼镜变换
        public static final int kParamFlag_FaceTrans = 0x1002; // 美型-脸部变换
        public static final int kParamFlag_JawTrans = 0x1003; // 美型-下巴变换
        public static final int kParamFlag_ScaleAlaNasi = 0x1004; // 美型-鼻翼变换
        public static final int kParamFlag_MouthTrans = 0x1005; // 美型-嘴部变换
        public static final int kParamFlag_BrightEye = 0x1006; // 美型-亮眼
        public static final int kParamFlag_Realtime_Slim = 0x1007; // 美型-全身瘦身
        public static final int kParamFlag_Realtime_Shrink_Head = 0x1008; // 美型-大小头
        public static final int kParamFlag_Realtime_Lengthen = 0x1009; // 美型-全身长腿

        public static final int kParamFlag_StaticOpacity = 0x100A; // javaOnly-静态滤镜透明度

        public static final int kParamFlag_Black_Eye = 0x100B; // 美颜-黑眼圈
        public static final int kParamFlag_Black_Spot = 0x100C; // 美颜-色斑
        public static final int kParamFlag_Eye_Distance = 0x100D; // 美容-眼距
        public static final int kParamFlag_Eye_Corner = 0x100E; // 美容-眼角
        public static final int kParamFlag_Nose_Longer = 0x100F; // 美型-瘦面长鼻
        public static final int kParamFlag_Face_Whittle = 0x1010; // 美容-瘦脸
        public static final int kParamFlag_Face_Smaller = 0x1011; // 美容-小脸
        public static final int kParamFlag_Face_Forehead = 0x1012; // 美容-额头
        public static final int kParamFlag_Teeth_White = 0x1013; // 美颜-牙齿美白
        public static final int kParamFlag_Teeth_Long_Leg = 0x1014; // 美型-长腿
        /**
         * 0x1016 comes before 0x1018 here, while 0x1015 is declared two lines later and 0x1017
         * further down at LipStick, so source order does not give numeric order.
         */
        public static final int kParamFlag_Wocan = 0x1016;
        public static final int kParamFlag_Cheek_Color = 0x1018; // 彩妆-腮红
        public static final int kParamFlag_Compre_EyeBrow = 0x1015; // 彩妆-梳眉
        public static final int kParamFlag_Bronzers = 0x101C; // 彩妆-古铜色

        /**
         * After 0x101D the listing jumps to 0x1052, 0x1051 and 0x1050 in descending order, then
         * goes back to 0x1017 and resumes from 0x1019.
         */
        public static final int kParamFlag_Narrow_Face = 0x101D; // 美型-窄脸
        public static final int kParamFlag_EyeTilt = 0x1052; // 美型-眼睛倾斜
        public static final int kParamFlag_EyeWidth = 0x1051; // 美型-眼睛宽度
        public static final int kParamFlag_EyeHeight = 0x1050; // 美型-眼睛高度

        public static final int kParamFlag_LipStick = 0x1017; // 滤镜-口红

        public static final int kParamFlag_EyeBrow = 0x1019; // 滤镜-眉毛
        public static final int kParamFlag_EyeLiner = 0x101A; // 彩妆-眼线
        public static final int kParamFlag_EyeLash = 0x101B; // 彩妆-睫毛
        public static final int kParamFlag_EyePupil = 0x101E; // 彩妆-美瞳
        public static final int kParamFlag_EyeShadow = 0x101F; // 彩妆-眼影
        /**
         * 0x1024 and 0x1023 are declared ahead of 0x1020 to 0x1022, another reversed stretch.
         */
        public static final int kParamFlag_LipStick_TeethWhiten = 0x1024; // 彩妆-唇齿白
        public static final int kParamFlag_ShrinkNose = 0x1023; // 美型-瘦鼻
        public static final int kParamFlag_MouthBreadth = 0x1020; // 美型-嘴宽
        public static final int kParamFlag_UpperLip = 0x1021; // 美型-上嘴唇
        public static final int kParamFlag_LowerLip = 0x1022; // 美型-下嘴唇
        public static final int kParamFlag_MakeupPartAlpha = 0x1025; // 彩妆-透明度
        public static final int kParamFlag_StrokeRange = 0x1026; // 彩妆-范围
        /**
         * 0x1028 is declared before 0x1027, and 0x1034 to 0x1037 come before the 0x1029 to 0x1033
         * run below.
         */
        public static final int kParamFlag_FilterOpacity = 0x1028; // 滤镜-强度
        public static final int kParamFlag_CommonFilterSlider = 0x1027;
        public static final int kParamFlag_SkinRetouch = 0x1034;
        public static final int kParamFlag_Whitening = 0x1035;
        public static final int kParamFlag_CommonCustomSlider = 0x1036;
        public static final int kParamFlag_MakeupPartLighten = 0x1037; // 彩妆-局部滤镜强度
        /**
         * Within 0x1029 to 0x1033, A and B at 0x102E and 0x102F are declared ahead of X, Y and Z
         * at 0x102B to 0x102D.
         */
        public static final int kParamFlag_MeimojiPart_Smooth = 0x1029;
        public static final int kParamFlag_MeimojiPart_Metallic = 0x102A;
        public static final int kParamFlag_MeimojiPart_A = 0x102E;
        public static final int kParamFlag_MeimojiPart_B = 0x102F;
        public static final int kParamFlag_MeimojiPart_X = 0x102B;
        public static final int kParamFlag_MeimojiPart_Y = 0x102C;
        public static final int kParamFlag_MeimojiPart_Z = 0x102D;
        public static final int kParamFlag_MeimojiPart_Smooth_Hair = 0x1030;
        public static final int kParamFlag_MeimojiPart_Metallic_Hair = 0x1031;
        public static final int kParamFlag_MeimojiPart_Smooth_Eye = 0x1032;
        public static final int kParamFlag_MeimojiPart_Metallic_Eye = 0x1033;

        /**
         * 0x9001 is the only flag above 0x4FFF.
         */
        public static final int kParamFlag_LipStickMode = 0x9001;
        /**
         * Thirteen codes from 0x4010 to 0x401C follow with no gaps.
         */
        public static final int kParamFlag_LipStickColor = 0x4010;
        public static final int kParamFlag_LipSticDiamondMixColor1 = 0x4011;
        public static final int kParamFlag_LipSticDiamondMixColor2 = 0x4012;
        public static final int kParamFlag_LipSticDiamondShimmerColor = 0x4013;
        public static final int kParamFlag_LipStickMultiColor_1st = 0x4014;
        public static final int kParamFlag_LipStickMultiColor_2nd = 0x4015;
        public static final int kParamFlag_LipStickMultiColor_3rd = 0x4016;
        public static final int kParamFlag_LipStickMultiColor_4th = 0x4017;
        public static final int kParamFlag_LipStickPearlShimmerColor = 0x4018;
        public static final int kParamFlag_LipStickMetalLightColor = 0x4019;
        public static final int kParamFlag_LipStickMetalShimmerColor = 0x401A;
        public static final int kParamFlag_LipStickParticleFirstColor = 0x401B;
        public static final int kParamFlag_LipStickParticleSecondColor = 0x401C;

        /**
         * Codes 0x3002 to 0x3015 run without gaps, twenty in all.
         */
        public static final int kParamFlag_MeimojiPart_Face = 0x3002;
        public static final int kParamFlag_MeimojiPart_Eye = 0x3003;
        public static final int kParamFlag_MeimojiPart_Eyelash = 0x3004;
        public static final int kParamFlag_MeimojiPart_Mouth = 0x3005;
        public static final int kParamFlag_MeimojiPart_EyeBrow = 0x3006;
        public static final int kParamFlag_MeimojiPart_Nose = 0x3007;
        public static final int kParamFlag_MeimojiPart_Hair = 0x3008;
        public static final int kParamFlag_MeimojiPart_FaceTexture = 0x3009;
        public static final int kParamFlag_MeimojiPart_HairTexture = 0x300A;
        public static final int kParamFlag_MeimojiPart_FaceLUTTexture = 0x300B;
        public static final int kParamFlag_MeimojiPart_HairLUTTexture = 0x300C;
        public static final int kParamFlag_MeimojiPart_EyeLUTTexture = 0x300D;
        public static final int kParamFlag_MeimojiPart_EyeBrowLUTTexture = 0x300E;
        public static final int kParamFlag_MeimojiPart_MouthColorTexture = 0x300F;
        public static final int kParamFlag_MeimojiPart_NevusTexture = 0x3010;
        public static final int kParamFlag_MeimojiPart_FreckleTexture = 0x3011;
        public static final int kParamFlag_MeimojiPart_DimpleTexture = 0x3012;
        public static final int kParamFlag_MeimojiPart_BlusherTexture = 0x3013;
        public static final int kParamFlag_MeimojiPart_EyelashTexture = 0x3014;
        public static final int kParamFlag_MeimojiPart_HairBumpTexture = 0x3015;
        /**
         * A gap-free run from 0x1060 to 0x106C, thirteen codes in all.
         */
        public static final int kParamFlag_LipstickAlpha = 0x1060;
        public static final int kParamFlag_HairBeautyAlpha = 0x1061;
        public static final int kParamFlag_FoundationAlpha = 0x1062;
        public static final int kParamFlag_FaceMaskAlpha = 0x1063;
        public static final int kParamFlag_EyeLashAlpha = 0x1064;
        public static final int kParamFlag_EyeShadowAlpha = 0x1065;
        public static final int kParamFlag_EyeLidAlpha = 0x1066;
        public static final int kParamFlag_EyeLinerAlpha = 0x1067;
        public static final int kParamFlag_EyeBrowAlpha = 0x1068;
        public static final int kParamFlag_EyePupilAlpha = 0x1069;
        public static final int kParamFlag_BlusherAlpha = 0x106A;
        public static final int kParamFlag_BronzersAlpha = 0x106B;
        public static final int kParamFlag_3DLightEffectAlpha = 0x106C;
        /**
         * 0x1039 to 0x103D are declared with 0x103D first and 0x1039 last.
         */
        public static final int kParamFlag_WhiteningAlpha = 0x103D;
        public static final int kParamFlag_LipLightAlpha = 0x103A;
        public static final int kParamFlag_LipNewLightAlpha = 0x103B;
        public static final int kParamFlag_LipGlossAlpha = 0x103C;
        public static final int kParamFlag_MidBrowProtect = 0x1039;
        /**
         * 0x1043 to 0x1047 are all taken, with waist at 0x1044 declared after leg at 0x1045.
         */
        public static final int kParamFlag_Realtime_SlimHand = 0x1043;
        public static final int kParamFlag_Realtime_SlimLeg = 0x1045;
        public static final int kParamFlag_Realtime_SlimWaist = 0x1044;
        public static final int kParamFlag_Realtime_ChestEnlarge = 0x1046;
        public static final int kParamFlag_Realtime_SlimHip = 0x1047;
        /**
         * 0x103E to 0x1042 fill the space between the 0x1039 to 0x103D run and the 0x1043 run.
         */
        public static final int kParamFlag_BtidgeNose = 0x103F;
        public static final int kParamFlag_Nasaltip = 0x1040;
        public static final int kParamFlag_HighMouth = 0x103E;
        public static final int kParamFlag_ShortFace = 0x1041;
        public static final int kParamFlag_FacialChangeMeshAlpha = 0x1042;
        /**
         * Declared here but numerically part of the 0x2000 block, right after the enable flags
         * 0x2030 to 0x2033 declared further down.
         */
        public static final int kParamFlag_CommonCustomCheck = 0x2034;

        /**
         * This run is written in decimal: 4208 is 0x1070 and 4219 is 0x107B, so it lies in the
         * 0x1000 block just after the codes ending at 0x106C. Convert to hex when scanning for
         * collisions.
         */
        public static final int kParamFlag_AnattaBlur = 4208; // (美颜-艾灰)磨皮
        public static final int kParamFlag_AnattaColor = 4209; // (美颜-艾灰)白皙
        public static final int kParamFlag_AnattaSharpen = 4210; // (美颜-艾灰)锐化
        public static final int kParamFlag_AnattaWhiteTeeth = 4211; // (美颜-艾灰)牙齿去黄
        public static final int kParamFlag_AnattaBrightEye = 4212; // (美型-艾灰)亮眼
        public static final int kParamFlag_AnattaRemovePouch = 4213; // (美颜-艾灰)去眼袋
        public static final int kParamFlag_AnattaShadowLight = 4214;
        public static final int kParamFlag_AnattaLaughLine = 4215; // (美型-艾灰)苹果笑肌
        public static final int kParamFlag_AnattaTearTrough = 4216; // (美型-艾灰)泪沟
        public static final int kParamFlag_AnattaAcneClean = 4217; // (美颜-艾灰)祛痘
        public static final int kParamFlag_AnattaLaughLineNew = 4218; // (美型-艾灰)新苹果笑肌
        public static final int kParamFlag_AnattaShadowSmooth = 4219; // (美颜-艾灰)影子平滑

        /**
         * Decimal 4179 equals 0x1053, directly after EyeTilt at 0x1052.
         */
        public static final int kParamFlag_Plaotosllop_TensileShoulder = 4179;

        /**
         * 0x401D comes right after the lipstick color codes, which end at 0x401C.
         */
        public static final int kParamFlag_CommonCustomColor = 0x401D;
        /**
         * 0x3001 is the first code of the 0x3000 block, just before the part codes starting at
         * 0x3002.
         */
        public static final int kParamFlag_CommonCustomString = 0x3001;

        /**
         * 0x4001 to 0x4004 form the low end of the 0x4000 block; 0x4005 is declared at the very
         * end of the class.
         */
        public static final int kParamFlag_StaticColorRGBA = 0x4001; // 动态贴纸底色
        public static final int kParamFlag_StrokeColorRGBA = 0x4002; // 动态贴纸描边颜色
        public static final int kParamFlag_MeimojiLockPosition = 0x4003;
        public static final int kParamFlag_MeimojiClearColor = 0x4004;

        // 明眸
        public static final int kParamFlag_AdvancedAutoContrast = 0x2100; // 自动对比度
        /**
         * The 0x2100 run covers 0x2100 to 0x210A without gaps, with 0x2103 declared before 0x2102.
         */
        public static final int kParamFlag_AdvancedAdjustTune = 0x2101; // 亮度和色调调整
        public static final int kParamFlag_AdvancedDarkCircles = 0x2103; // 黑眼圈
        public static final int kParamFlag_AdvancedBrightEye = 0x2102; // 亮眼
        public static final int kParamFlag_AdvancedCulateBeautify = 0x2104; // 卧蚕美化
        public static final int kParamFlag_AdvancedSmartShapeBeauty = 0x2105; // AI智能形体美化
        public static final int kParamFlag_AdvancedBigEyes = 0x2106; // 大眼
        public static final int kParamFlag_AdvancedWhiteTeeth = 0x2107; // 美白牙齿
        public static final int kParamFlag_AdvancedCleanFleck = 0x2108; // 清除斑点
        public static final int kParamFlag_AdvancedProtectMidBrow = 0x2109; // 保护眉毛
        /**
         * Last code of the 0x2100 run; the next free value after it is 0x210B.
         */
        public static final int kParamFlag_AdvancedIsAbroad = 0x210A;

        /**
         * Declared as 0x2030, 0x2033, 0x2032, 0x2031, with 0x2034 taken by CommonCustomCheck
         * above.
         */
        public static final int kParamFlag_EnablePreview = 0x2030;
        public static final int kParamFlag_EnableBlend = 0x2033;
        public static final int kParamFlag_EnableClearColor = 0x2032;
        public static final int kParamFlag_EnableLockPosition = 0x2031;
        /**
         * Starts an unbroken debug run from 0x2001 to 0x2029, 41 codes in all, split below into
         * face, animal, body, hand, segmentation and other groups.
         */
        public static final int kParamFlag_EnableDebug = 0x2001;

        /**
         * 0x2002 to 0x2009, eight face switches.
         */
        public static final int kParamFlag_EnableFaceDebug = 0x2002;
        public static final int kParamFlag_EnableFacePointDebug = 0x2003;
        public static final int kParamFlag_EnableFaceRectDebug = 0x2004;
        public static final int kParamFlag_EnableFaceIDDebug = 0x2005;
        public static final int kParamFlag_EnableFaceIndexDebug = 0x2006;
        public static final int kParamFlag_EnableFaceGenderDebug = 0x2007;
        public static final int kParamFlag_EnableFaceAgeDebug = 0x2008;
        public static final int kParamFlag_EnableFaceRaceDebug = 0x2009;

        /**
         * 0x200A to 0x2010 carry the run on without gaps.
         */
        public static final int kParamFlag_EnableAnimalDebug = 0x200A;
        public static final int kParamFlag_EnableAnimalPointDebug = 0x200B;
        public static final int kParamFlag_EnableAnimalRectDebug = 0x200C;
        public static final int kParamFlag_EnableAnimalIDDebug = 0x200D;
        public static final int kParamFlag_EnableAnimalIndexDebug = 0x200E;
        public static final int kParamFlag_EnableAnimalScoreDebug = 0x200F;
        public static final int kParamFlag_EnableAnimalLabelDebug = 0x2010;

        /**
         * 0x2011 to 0x2013.
         */
        public static final int kParamFlag_EnableBodyDebug = 0x2011;
        public static final int kParamFlag_EnableBodyLineDebug = 0x2012;
        public static final int kParamFlag_EnableBodyPointScoreDebug = 0x2013;

        /**
         * 0x2014 to 0x201B, eight hand switches.
         */
        public static final int kParamFlag_EnableHandDebug = 0x2014;
        public static final int kParamFlag_EnableHandPointDebug = 0x2015;
        public static final int kParamFlag_EnableHandRectDebug = 0x2016;
        public static final int kParamFlag_EnableHandIDDebug = 0x2017;
        public static final int kParamFlag_EnableHandIndexDebug = 0x2018;
        public static final int kParamFlag_EnableHandActionDebug = 0x2019;
        public static final int kParamFlag_EnableHandScoreDebug = 0x201A;
        public static final int kParamFlag_EnableHandActionScoreDebug = 0x201B;

        /**
         * 0x201C to 0x2021.
         */
        public static final int kParamFlag_EnableBodySegmentDebug = 0x201C;
        public static final int kParamFlag_EnableHairSegmentDebug = 0x201D;
        public static final int kParamFlag_EnableSkySegmentDebug = 0x201E;
        public static final int kParamFlag_EnableDeviceDebug = 0x201F;
        public static final int kParamFlag_EnableSupportDebug = 0x2020;
        public static final int kParamFlag_EnableSlamDebug = 0x2021;

        /**
         * 0x2022 to 0x2029 close the debug run; the next code after it in this block is 0x2030.
         */
        public static final int kParamFlag_EnableNeckPointDebug = 0x2022;
        public static final int kParamFlag_EnableNeckRectDebug = 0x2023;
        public static final int kParamFlag_EnableEarInfoDebug = 0x2024;
        public static final int kParamFlag_EnableEarPointDebug = 0x2025;
        public static final int kParamFlag_EnableFaceEmotionDebug = 0x2026;
        public static final int kParamFlag_EnableShoulderDebug = 0x2027;
        public static final int kParamFlag_EnableSkinSegmentDebug = 0x2028;
        public static final int kParamFlag_EnableFaceSegmentMouthMaskDebug = 0x2029;

        /**
         * 0x3FFF is the highest value below 0x4000, far above the part codes that end at 0x3015.
         */
        public static final int kParamFlag_ARDemo = 0x3FFF; // AR Demo，用来测试接口

        /**
         * 0x4005 carries on the 0x4001 to 0x4004 run declared earlier.
         */
        public static final int kParamFlag_StaticEyeBrowLift = 0x4005;

    }

}
