/*
 * Links each lipstick finish to a config index and a native value, which differ per constant. For
 * example, MOIST is config 0 but native 2.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype;

public enum ARMouthType {
    UNKNOWN(-1, -1),
    WATER(1, 3),
    MOIST(0, 2),
    MATT(2, 0),
    BIT(3, 6);

    private int mConfigIndex;

    /**
     * Both lookups scan the constants in order and return UNKNOWN when nothing matches. An input
     * of -1 also yields UNKNOWN, through its own entry.
     */
    public static ARMouthType getByConfigIndex(int configIndex) {
        for (ARMouthType value : values()) {
            if (value.getConfigIndex() == configIndex) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public static ARMouthType getByNativeValue(int nativeValue) {
        for (ARMouthType value : values()) {
            if (value.getNativeValue() == nativeValue) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public static ARMouthType getDefault() {
        return MOIST;
    }

    ARMouthType(int configIndex, int nativeValue) {
        this.mConfigIndex = configIndex;
        this.mNativeValue = nativeValue;
    }

    public int getConfigIndex() {
        return mConfigIndex;
    }

    private int mNativeValue;

    public int getNativeValue() {
        return mNativeValue;
    }
}
