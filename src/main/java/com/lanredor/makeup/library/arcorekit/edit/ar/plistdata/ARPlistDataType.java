/*
 * Lists the plist configuration kinds, each carrying up to three integer flags: the parameter
 * flags of its alpha slider, colour control and lighten-alpha control. The constructors chain, so
 * any flag not given is 0, and entries with no arguments have all three at 0. BeautyPlistData
 * treats an alpha flag of 0 as meaning there is no alpha slider to write.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

/**
 * AR PlistData  类型
 */
public enum ARPlistDataType {
    /**
     * 半脸
     */
    HALF_FACE,
    /**
     * 局部消除开始
     */
    ERASER_START,
    /**
     * 局部消除结束
     */
    ERASER_END,
    /**
     * 毛发涂抹
     */
    HAIR_DAUB,
    /**
     * 去眉毛
     */
    REMOVE_EYEBROWS,
    /**
     * 基础美化
     */
    BEAUTY(4133),
    /**
     * 去痘除斑
     */
    REMOVE_SPOTS,
    /**
     * 脸部整体美化
     */
    FACE_LIFT,
    /**
     * 底妆
     */
    FOUNDATION(4133),
    /**
     * 口红
     */
    MOUTH(4133, 0, 4151),
    /**
     * 腮红
     */
    BLUSHER(4133, 16385, 4151),
    /**
     * 修容
     */
    BRONZERS(4133),
    /**
     * 眉毛
     */
    EYEBROW(4133, 16385),
    /**
     * 眼影
     */
    EYESHADOW(4133, 0, 4151),
    /**
     * 眼线
     */
    EYELINER(4133, 16385),
    /**
     * 睫毛
     */
    EYELASH(4133, 16385),
    /**
     * 双眼皮
     */
    DOUBLE_EYELID(4133),
    /**
     * 美瞳
     */
    EYE_PUPIL(4133),
    /**
     * 配饰
     */
    ACCESSORIES(4133),
    /**
     * 妆容前
     */
    MAKEUP_FIRST(4133),
    /**
     * 妆容后
     */
    MAKEUP_BACK(4133),
    /**
     * 头发
     */
    HAIR(4133),
    /**
     * 水印
     */
    WATERMARK(4133),
    /**
     * 头饰
     */
    HEADDRESS(4133),
    /**
     * 脸部装饰
     */
    FACE_DECORATE(4133),
    /**
     * 耳饰
     */
    EAR_DROP(4133),
    /**
     * 眼部装饰
     */
    EYE_DECORATE(4133),
    /**
     * 背景、氛围、环境等
     */
    ATMOSPHERE(4133),
    /**
     * 项链
     */
    NECKLACE(4133),
    /**
     * Carries only the alpha flag 4133; its colour and lighten flags stay 0.
     */
    BACKSIDE(4133),
    /**
     * 特殊脸部装饰
     */
    SPECIAL_FACE_DECORATE(4133),
    ;

    /**
     * alpha 滑条的参数标识
     */
    private int mAlphaParamFlag;
    /**
     * 颜色控件的参数标识
     */
    private int mColorParamFlag;
    /**
     * 提亮 alpha 的参数标识
     */
    private int mLightenAlphaParamFlag;

    /**
     * No-argument entries such as HALF_FACE or REMOVE_SPOTS end up with flags 0, 0, 0.
     */
    ARPlistDataType() {
        this(0);
    }

    ARPlistDataType(int partAlphaParamFlag) {
        this(partAlphaParamFlag, 0);
    }

    /**
     * Leaves the lighten flag at its default of 0, so EYEBROW ends up as 4133, 16385, 0.
     */
    ARPlistDataType(int partAlphaParamValue, int partColorParamValue) {
        mAlphaParamFlag = partAlphaParamValue;
        mColorParamFlag = partColorParamValue;
    }

    /**
     * Full form: MOUTH, for example, gets alpha 4133, colour 0 and lighten 4151.
     */
    ARPlistDataType(int partAlphaParamValue, int partColorParamValue, int PARAM_LIGHTEN_ALPHA) {
        mAlphaParamFlag = partAlphaParamValue;
        mColorParamFlag = partColorParamValue;
        mLightenAlphaParamFlag = PARAM_LIGHTEN_ALPHA;
    }

    public int getColorParamFlag() {
        return mColorParamFlag;
    }

    public int getLightenAlphaParamFlag() {
        return mLightenAlphaParamFlag;
    }

    public int getPartAlphaParamFlag() {
        return mAlphaParamFlag;
    }

}
