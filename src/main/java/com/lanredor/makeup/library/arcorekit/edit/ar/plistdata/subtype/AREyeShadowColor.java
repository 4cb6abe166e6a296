/*
 * Maps each eye-shadow color slot to an integer type. SEQUINS takes 3, between SECOND and THIRD.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype;

public enum AREyeShadowColor {
    FIRST(1), SECOND(2), SEQUINS(3), THIRD(4), FOURTH(5);

    private int mEyeShadowType;

    AREyeShadowColor(int eyeShadowType) {
        this.mEyeShadowType = eyeShadowType;
    }

    public int getEyeShadowType() {
        return mEyeShadowType;
    }
}
