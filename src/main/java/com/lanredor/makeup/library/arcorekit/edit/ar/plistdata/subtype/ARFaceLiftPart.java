package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype;

/**
 * Each part pairs a slider parameter flag with its starting slider value.
 */
public enum ARFaceLiftPart {
    BIG_EYE(4097),
    EYE_DISTANCE(4109, 0.5f), //init half strength
    SMALL_FACE(4113),
    NARROW_FACE(4125),
    THIN_FACE(4098),
    CHIN(4099, 0.5f), //init half strength
    NOSE(4100),
    NOSE_BRIDGE(4159, 0.5f), //init half strength
    NOSE_TIP(4160, 0.5f), //init half strength
    MOUTH(4101, 0.5f), //init half strength
    MOUTH_HEIGHT(4158, 0.5f), //init half strength
    FOREHEAD(4114, 0.5f); //init half strength

    private int mSlideParamFlag;

    public int getSlideParamFlag() {
        return mSlideParamFlag;
    }

    private float mInitValue;

    /**
     * Parts without an explicit start value begin at 0; the others start at 0.5, half strength.
     */
    ARFaceLiftPart(int slideParamFlag) {
        this(slideParamFlag, 0f);
    }

    ARFaceLiftPart(int slideParamFlag, float initValue) {
        this.mSlideParamFlag = slideParamFlag;
        this.mInitValue = initValue;
    }

    public float getInitValue() {
        return mInitValue;
    }
}
