/*
 * Holds the shape-based facial classification in ten categories: nose wing, lip thickness, lip
 * peak, face type, eyebrow type, eyebrow thickness, eyebrow distribution, eyebrow spacing, eye
 * spacing and eye area. Each category is an int code from its constant group plus a String code
 * field. Only nose wing, lip thickness, face type, eyebrow type and eye area carry a float score.
 * Every constant group reserves -1 for None and numbers its real classes from 0.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 脸部特征信息（基于形态学的人脸分析结果）
 */
public class MTFacialFeatures {
    /**
     * Nose wing codes run from Narrow (0) to Wide (3), and None (-1) marks an unset noseWing.
     */
    public static final int MTAiNoseWingNone = -1;
    //鼻翼
    public static final int MTAiNoseWingNarrow = 0;
    public static final int MTAiNoseWingNormal = 1;
    public static final int MTAiNoseWingWideSide = 2;
    public static final int MTAiNoseWingWide = 3;

    /**
     * Lip thickness codes are labels, not a scale. Normal is 0, the thicker labels are 1 and 2,
     * and the thinner ones are 3 and 4, so a test such as lipThick > MTAiLipThicknessNormal does
     * not mean thicker.
     */
    public static final int MTAiLipThicknessNone = -1;
    //唇厚
    public static final int MTAiLipThicknessNormal = 0;
    public static final int MTAiLipThicknessPartialThickness = 1;
    public static final int MTAiLipThicknessthickness = 2;
    public static final int MTAiLipThicknessNearThin = 3;
    public static final int MTAiLipThicknessThin = 4;

    public static final int MTAiLipPeakNone = -1;
    //唇峰
    public static final int MTAiLipPeakHave = 0;
    public static final int MTAiLipPeakNo = 1;
    public static final int MTAiLipPeakNear = 2;

    /**
     * Face type codes 0 to 10 interleave near and exact shapes. Round (6) comes before NearRound
     * (7), unlike the other pairs, and Prism (10) has no near form. The exact values 1, 3, 5, 6, 8
     * and 10 are the same numbers MTFacialFeatureDL.MTAiFaceTypeDL uses.
     */
    public static final int MTAiFaceTypeNone = -1;
    //脸型
    public static final int MTAiFaceTypeNearTriangle = 0;
    public static final int MTAiFaceTypeTriangle = 1;
    public static final int MTAiFaceTypeNearEllipse = 2;
    public static final int MTAiFaceTypeEllipse = 3;
    public static final int MTAiFaceTypeNearSquare = 4;
    public static final int MTAiFaceTypeSquare = 5;
    public static final int MTAiFaceTypeRound = 6;
    public static final int MTAiFaceTypeNearRound = 7;
    public static final int MTAiFaceTypeLong = 8;
    public static final int MTAiFaceTypeNearLong  = 9;
    public static final int MTAiFaceTypePrism = 10;


    /**
     * Eyebrow type has fourteen codes, 0 to 13. The near variants of the line and bended shapes
     * are split further into head and tail forms.
     */
    public static final int MTAiEyebrowTypeNone = -1;
    //眉型
    public static final int MTAiEyebrowTypeLineBrow = 0;
    public static final int MTAiEyebrowTypeNearLineBrowTail = 1;
    public static final int MTAiEyebrowTypeNearLineBrowHead = 2;
    public static final int MTAiEyebrowTypeNearLineBrow = 3;
    public static final int MTAiEyebrowTypeArrowBrow = 4;
    public static final int MTAiEyebrowTypeNearArrowBrow = 5;
    public static final int MTAiEyebrowTypeNearEightBrow = 6;
    public static final int MTAiEyebrowTypeEightBrow = 7;
    public static final int MTAiEyebrowTypeTail = 8;
    public static final int MTAiEyebrowTypeNearTail = 9;
    public static final int MTAiEyebrowTypeBended = 10;
    public static final int MTAiEyebrowTypeNearBended = 11;
    public static final int MTAiEyebrowTypeNearBendedHead = 12;
    public static final int MTAiEyebrowTypeNearBendedTail = 13;

    public static final int MTAiEyebrowThicknessNone = -1;
    //眉毛浓淡
    public static final int MTAiEyebrowThicknessNearLight = 0;
    public static final int MTAiEyebrowThicknessVeryLight = 1;
    public static final int MTAiEyebrowThicknessNormal = 2;
    public static final int MTAiEyebrowThicknessNearDark = 3;

    public static final int MTAiEyebrowDistributedNone = -1;
    //眉毛分布
    public static final int MTAiEyebrowDistributedEvenly = 0;
    public static final int MTAiEyebrowDistributedBack = 1;
    public static final int MTAiEyebrowDistributedFront = 2;
    public static final int MTAiEyebrowDistributedNearEvenly = 3;

    public static final int MTAiEyebrowSpacingNone = -1;
    //眉间距
    public static final int MTAiEyebrowSpacingWide = 0;
    public static final int MTAiEyebrowSpacingNarrow = 1;
    public static final int MTAiEyebrowSpacingNormal = 2;

    public static final int MTAiEyeSpacingNone = -1;
    //眼间距
    public static final int MTAiEyeSpacingWide = 0;
    public static final int MTAiEyeSpacingNarrow = 1;
    public static final int MTAiEyeSpacingNormal = 2;

    /**
     * Eye area codes are likewise unordered: Normal 0, Smaller 1, TooBig 2, Close 3, Small 4.
     */
    public static final int MTAiEyeAreaNone = -1;
    //眼睛大小
    public static final int MTAiEyeAreaNormal = 0;
    public static final int MTAiEyeAreaSmaller = 1;
    public static final int MTAiEyeAreaTooBig = 2;
    public static final int MTAiEyeAreaClose = 3;
    public static final int MTAiEyeAreaSmall = 4;

    /** 鼻翼 */
    public int noseWing;
    /** 鼻翼分值 */
    public float noseWingScore;
    /** 鼻翼数据编码 */
    public String noseWingCode;

    /** 唇厚 */
    public int lipThick;
    /**
     * Score for the lipThick result, 0.0f until set.
     */
    public float lipScore;
    /** 唇厚数据编码 */
    public String lipThickCode;

    /** 唇峰 */
    public int lipPeak;
    /** 唇峰数据编码 */
    public String lipPeakCode;

    /** 脸型 */
    public int faceType;
    /**
     * Score for the faceType result. lipPeak, eyebrowThick, eyebrowDistribute, eyebrowSpacing and
     * eyeSpacing have no score field, only a code.
     */
    public float faceTypeScore;
    /** 脸型数据编码 */
    public String faceTypeCode;

    /** 眉型 */
    public int eyebrowType;
    /** 眉型分值 */
    public float eyebrowScore;
    /** 眉型数据编码 */
    public String eyebrowTypeCode;

    /** 眉浓厚度 */
    public int eyebrowThick;
    /** 眉浓厚度数据编码 */
    public String eyebrowThickCode;

    /** 眉毛分布 */
    public int eyebrowDistribute;
    /** 眉毛分布数据编码 */
    public String eyebrowDistributeCode;

    /** 眉间距 */
    public int eyebrowSpacing;
    /** 眉间距数据编码 */
    public String eyebrowSpacingCode;

    /** 眼间距 */
    public int eyeSpacing;
    /** 眼间距数据编码 */
    public String eyeSpacingCode;

    /** 眼睛大小 */
    public int eyeArea;
    /**
     * Score for the eyeArea result.
     */
    public float eyeScore;
    /** 眼睛大小数据编码 */
    public String eyeAreaCode;

    /**
     * Puts all ten category ints at -1, so an untouched instance reads as unclassified rather than
     * as the 0 class of each group, such as Narrow, Normal, Have or NearTriangle. Scores stay 0.0f
     * and the code strings stay null.
     */
    public MTFacialFeatures(){

        this.eyebrowType = MTAiEyebrowTypeNone;
        this.eyebrowThick = MTAiEyebrowThicknessNone;
        this.eyebrowDistribute = MTAiEyebrowDistributedNone;
        this.eyebrowSpacing = MTAiEyebrowSpacingNone;
        this.eyeSpacing = MTAiEyeSpacingNone;
        this.eyeArea = MTAiEyeAreaNone;
        this.noseWing = MTAiNoseWingNone;
        this.lipThick = MTAiLipThicknessNone;
        this.lipPeak = MTAiLipPeakNone;
        this.faceType = MTAiFaceTypeNone;
    }
}
