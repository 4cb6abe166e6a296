/*
 * Lists the AR accessory categories. Each carries a numeric type, a display-name string resource,
 * a statistics label and a single-type flag, and get maps a stored type number back to its
 * category.
 */
package com.lanredor.makeupselfie.camera.ar.model;

import com.lanredor.app.R;

public enum ArCategory {

    /**
     * The only entry built with the four-argument constructor and singleType false; it is also the
     * fallback that get returns.
     */
    CONCRETE(-1, R.string.ar_category_name_hot, false, "造型"),
    GLASSES(1, R.string.ar_category_name_glasses, "眼镜"),
    HAT(2, R.string.ar_category_name_hat, "帽子"),
    EARRING(3, R.string.ar_category_name_earring, "耳饰"),
    HEADWEAR(4, R.string.ar_category_name_headwear, "头饰");


    private final int mType;
    private final int mNameStringRes;
    private final String mStaticsName;
    private final boolean mSingleType;

    /**
     * Entries that pass no flag become single-type.
     */
    private ArCategory(int type, int nameId, String staticsName) {
        this(type, nameId, true, staticsName);
    }

    private ArCategory(int type, int nameId, boolean singleType, String staticsName) {
        mType = type;
        mNameStringRes = nameId;
        mSingleType = singleType;
        mStaticsName = staticsName;
    }

    /**
     * Scans values() in order: get(3) returns EARRING, while an unmatched type such as 0 or 7
     * falls through to CONCRETE, so the result is never null.
     */
    public static ArCategory get(int type) {
        ArCategory[] values = ArCategory.values();
        for (ArCategory category : values) {
            if (category.getType() == type) {
                return category;
            }
        }

        return CONCRETE;
    }



    public int getNameStringRes() {
        return mNameStringRes;
    }

    public String getStaticsName() {
        return mStaticsName;
    }


    public int getType() {
        return mType;
    }

    public boolean isSingleType() {
        return mSingleType;
    }
}
