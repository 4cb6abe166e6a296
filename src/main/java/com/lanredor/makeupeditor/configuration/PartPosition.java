/*
 * Catalogues each makeup part with its AR plist data type, an editor index (value, from -1 to 28),
 * a native engine code, a plist dictionary key and an optional statistics label. get and
 * getByNativeValue turn either number back into a part and return UNKNOWN when nothing matches. No
 * value or nativeValue repeats across entries, so each lookup has a single answer. PartIdChecks
 * treats native codes 4, 10 and 11 as special parts and 3 and 601 as colour parts, and those codes
 * belong to the eyebrow, eyeliner, eyelash, blusher and blusher colour entries here.
 */
package com.lanredor.makeupeditor.configuration;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;

public enum PartPosition {

    /**
     * UNKNOWN is the lookup fallback, with no AR data type and an empty dictName; get(-1) and
     * getByNativeValue(-1) also return it.
     */
    UNKNOWN(null ,-1, -1,""),
    FOUNDATION( ARPlistDataType.FOUNDATION ,0, 1,"FundationPlist","粉底"),
    MOUTH(ARPlistDataType.MOUTH,1,2,"MouthPlist","唇彩"),
    BLUSHER(ARPlistDataType.BLUSHER,2,3,"BlusherPlist","腮红"),
    BRONZERS(ARPlistDataType.BRONZERS,3,6,"BronzersPlist","五官立体"),
    EYE_BROW(ARPlistDataType.EYEBROW, 4,4,"EyeBrowPlist","眉毛"),
    EYE_SHADOW(ARPlistDataType.EYESHADOW,5,5,"EyePlist","眼影"),
    EYE_LINER(ARPlistDataType.EYELINER,6,10,"EyeLinerPlist","眼线"),
    EYE_LASH(ARPlistDataType.EYELASH,7,11,"EyeLashPlist","睫毛"),
    DOUBLE_EYELID(ARPlistDataType.DOUBLE_EYELID,8,9,"DoubleeyelidPlist","双眼皮"),
    EYE_PUPIL(ARPlistDataType.EYE_PUPIL,9,7,"EyePupilPlist","美瞳"),
    ACCESSORIES(ARPlistDataType.ACCESSORIES,10,8,"AccessoriesPlist","装扮"),

    /**
     * The colour entries, BEAUTY_DEGREE and AR carry a null AR data type, so getARPlistDataType
     * can return null for them as well as for UNKNOWN.
     */
    BLUSHER_COLOR(null,11,601,"BlusherColorPlist","腮红"),
    EYE_BROW_COLOR(null,12,401,"EyeBrowColorPlist"),
    EYE_LINER_COLOR(null,13,1001,"EyeLinerColorPlist"),
    EYE_LASH_COLOR(null,14,1101,"EyeLashColorPlist"),

    MAKEUP_FIRST(ARPlistDataType.MAKEUP_FIRST,15,13,"MakeupFirstPlist"),
    MAKEUP_BACK(ARPlistDataType.MAKEUP_BACK,16,14,"MakeupBackPlist"),
    BEAUTY_DEGREE(null,17,15,"BeautyPlist"),


    HAIR(ARPlistDataType.HAIR,18,12,"HairPlist","染发"),
    AR(null, 19, 16, "ARPlist"),

    /**
     * Only the entries from here to the end pass true for isAr; every earlier entry, AR included,
     * gets false through the shorter constructors.
     */
    WATERMARK(ARPlistDataType.WATERMARK,20,17,"WaterMarkPlist",true),
    HEADWEAR(ARPlistDataType.HEADDRESS,21,21,"HeadwearPlist",true),
    FACE_DECORATE(ARPlistDataType.FACE_DECORATE,22,22,"FacedecoratePlist",true),
    EARDROP(ARPlistDataType.EAR_DROP,23,23,"EardropPlist",true),
    EYE_DECORATE(ARPlistDataType.EYE_DECORATE,24,24,"EyedecoratePlist",true),
    ATMOSPHERE(ARPlistDataType.ATMOSPHERE ,25,25,"AtmospherePlist",true),
    NECKLACE(ARPlistDataType.NECKLACE,26,26,"NecklacePlist",true),
    BACKSIDE(ARPlistDataType.BACKSIDE,27,27,"BacksidePlist",true),
    SPECIAL_FACE_DECORATE(ARPlistDataType.SPECIAL_FACE_DECORATE,28,28,"SpecialfacedecoratePlist",true);

    private int value;

    private int nativeValue;

    private String dictName;

    private String statisticName;

    private ARPlistDataType mARPlistDataType;

    private boolean isAr;

    /**
     * The shorter constructors delegate to the full one: leaving out statisticName makes it null,
     * and leaving out isAr makes it false, so MAKEUP_FIRST ends up with a null statisticName and
     * isAr false.
     */
    PartPosition(ARPlistDataType mARPlistDataType,int value, int nativeValue, String dictName) {
        this(mARPlistDataType,value, nativeValue, dictName,null);
    }

    PartPosition(ARPlistDataType mARPlistDataType,int value, int nativeValue, String dictName, String statisticName) {
        this(mARPlistDataType,value,nativeValue,dictName,statisticName,false);
    }

    PartPosition(ARPlistDataType mARPlistDataType,int value, int nativeValue, String dictName, boolean isAr) {
        this(mARPlistDataType,value,nativeValue,dictName,null,isAr);
    }

    PartPosition(ARPlistDataType mARPlistDataType,int value, int nativeValue, String dictName, String statisticName, boolean isAr)
    {
        this.value = value;
        this.nativeValue = nativeValue;
        this.dictName = dictName;
        this.statisticName = statisticName;
        this.isAr = isAr;
        this.mARPlistDataType = mARPlistDataType;
    }

    public static PartPosition get(int type){

        for (PartPosition partPosition : values()) {
            if(partPosition.value == type)
            {
                return partPosition;
            }
        }
        return UNKNOWN;
    }

    /**
     * getByNativeValue(601) returns BLUSHER_COLOR and getByNativeValue(3) returns BLUSHER; an
     * unlisted code such as 18 returns UNKNOWN.
     */
    public static PartPosition getByNativeValue(int nativeValue){

        for (PartPosition partPosition : values()) {
            if(partPosition.nativeValue == nativeValue)
            {
                return partPosition;
            }
        }
        return UNKNOWN;
    }

    public ARPlistDataType getARPlistDataType() {
        return mARPlistDataType;
    }

    public String getDictName() {
        return dictName;
    }

    public int getNativeValue() {
        return nativeValue;
    }

    public String getStatisticName() {
        return statisticName;
    }

    public int getValue() {
        return value;
    }

    public boolean isAr() {
        return isAr;
    }

}
