/*
 * Maps each lip finish in the makeup editor to its AR-kit mouth type, a native integer code, name
 * and icon resources, and two label strings. Both lookups scan values() in declaration order and
 * fall back to MOIST rather than null, so callers always get a usable entry.
 */
package com.lanredor.makeupeditor.configuration;

import com.lanredor.app.R;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARMouthType;

public enum MouthType{
    WATER(ARMouthType.WATER,1,R.string.mouth_water, R.drawable.v3_beauty_part_mouth_water_ic,"Glossy","亮泽"),    // 亮泽
    MOIST(ARMouthType.MOIST,0,R.string.mouth_moist,R.drawable.v3_beauty_part_mouth_moist_ic,"Moisten","滋润"),   //滋润
    MATT(ARMouthType.MATT,2,R.string.mouth_matt,R.drawable.v3_beauty_part_mouth_matt_ic,"Matt","雾面"),    // 雾面
    BIT(ARMouthType.BIT,3,R.string.mouth_bit,R.drawable.v3_beauty_part_mouth_bitelips_ic,"BittenLips","咬唇");   // 咬唇

    private ARMouthType mARMouthType;
    private int mNativeType;
    private int mIconRes;
    private int mNameRes;
    private String mStaticsName;
    private String mServiceName;

    /**
     * Parameter order differs from field order: nameRes comes before iconRes, and serviceName
     * (e.g. "Glossy") before staticsName, so new entries must follow this signature.
     */
    MouthType(ARMouthType mARMouthType,int type, int nameRes, int iconRes,String serviceName,String staticsName)
    {
        this.mARMouthType = mARMouthType;
        this.mNativeType = type;
        this.mIconRes = iconRes;
        this.mNameRes = nameRes;
        this.mStaticsName = staticsName;
        this.mServiceName = serviceName;
    }

    /**
     * Unknown codes resolve to the default, e.g. get(2) returns MATT but get(7) returns MOIST.
     */
    public static MouthType get(int type){
        for (MouthType value : values()) {
            if(value.getNativeType() == type)
            {
                return value;
            }
        }

        return getDefault();
    }

    /**
     * Matching is exact and case-sensitive because equals is called on the stored name, so a null
     * or "glossy" argument falls through to MOIST.
     */
    public static MouthType getByServiceName(String serviceName){
        for (MouthType value : values()) {
            if (value.getServiceName().equals(serviceName))
            {
                return value;
            }
        }

        return getDefault();
    }



    public static MouthType getDefault()
    {
        return MOIST;
    }

    public ARMouthType getARMouthType() {
        return mARMouthType;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public int getNameRes() {
        return mNameRes;
    }

    public int getNativeType() {
        return mNativeType;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getStaticsName() {
        return mStaticsName;
    }
}
