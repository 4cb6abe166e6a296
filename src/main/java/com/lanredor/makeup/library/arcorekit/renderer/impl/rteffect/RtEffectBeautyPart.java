/*
 * Lists the beauty parts that BeautyRenderer can adjust. Each part carries capability bits:
 * FLAG_ENABLE means it has an on/off switch, and FLAG_ALPHA_SET means it has a strength.
 * BeautyRenderer checks these bits to decide which parts get cached state and which setter calls
 * it rejects.
 */
package com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;

public enum RtEffectBeautyPart {

    // ########## 调色 ########## //
    FACE_COLOR(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    // ########## 磨皮 ########## //
    BLUR(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),
    SHARPEN(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    SHADOW_LIGHT(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    // ########## 净牙 ########## //
    WHITE_TEETH(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    // ########## 明眸 ########## //
    BRIGHT_EYE(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    LAUGH_LINE(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    // ########## 去眼袋 ########## //
    REMOVE_POUCH(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    TEAR_TROUGH(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    // ########## 提亮 ########## //
    AUTO_CONTRAST(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    // ########## 自然降噪 ########## //
    NOISE(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),

    // ########## 雀斑保护 ########## //
    FLECK_FLAW(RtEffectBeautyPart.FLAG_ENABLE),

    /**
     * Like FLECK_FLAW, this part has only a switch, so setPartAlpha rejects it.
     */
    NEED_FLECK_FLAW_MASK_DETECT(RtEffectBeautyPart.FLAG_ENABLE),

    // ########## 清痘 ########## //
    ACNE_CLEAN(RtEffectBeautyPart.FLAG_ENABLE | RtEffectBeautyPart.FLAG_ALPHA_SET),
    ;


    private BitFlags mBitFlag;

    /**
     * The flags are named through the enum type because they are declared below. As compile-time
     * constants, they already hold 0x1 and 0x2 when each constant is built.
     */
    RtEffectBeautyPart(int flag) {
        mBitFlag = new BitFlags();
        mBitFlag.addFlag(flag);
    }


    /**
     * True for every part except FLECK_FLAW and NEED_FLECK_FLAW_MASK_DETECT.
     */
    public boolean isAlphaSupported() {
        return mBitFlag.hasFlag(FLAG_ALPHA_SET);
    }

    public boolean isSwitchSupported() {
        return mBitFlag.hasFlag(FLAG_ENABLE);
    }


    /**
     * Separate bits, so they combine with OR. For example, FACE_COLOR gets 0x1 | 0x2 = 0x3 and
     * supports both, while FLECK_FLAW gets 0x1 and supports only the switch.
     */
    private static final int FLAG_ENABLE = 0x1;
    private static final int FLAG_ALPHA_SET = 0x2;

}
