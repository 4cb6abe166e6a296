/*
 * Pairs each beauty part with a parameter flag and capability bits held in BitFlags. Bit 1 means
 * check is supported and bit 2 means slide is supported.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;

@Deprecated
public enum ARBeautyPart {
    AUTO_CONTRAST(8448, 1),
    ADJUST_TUNE(8449, 1),
    BRIGHT_EYES(8450, 1),
    DARK_CIRCLES(8451, 1),
    BEAUTIFY(8452, 1),
    /**
     * WHITEN is the only constant given bit 2, so it reports slide support and no check support.
     * Every other constant is the reverse.
     */
    WHITEN(4157, 2),
    SMART_SHAPE(8453, 1),
    BIG_EYES(8454, 1),
    WHITE_TEETH(8455, 1),
    REMOVE_SPOTS(8456, 1),
    ABROAD(8458, 1);

    private int mParamFlag;
    private BitFlags mBitFlag = new BitFlags();

    ARBeautyPart(int paramFlag, int bitFlag) {
        this.mParamFlag = paramFlag;
        mBitFlag.addFlag(bitFlag);
    }

    public int getParamFlag() {
        return mParamFlag;
    }

    public boolean isCheckSupported() {
        return mBitFlag.hasFlag(1);
    }

    public boolean isSlideSupported() {
        return mBitFlag.hasFlag(2);
    }


}
