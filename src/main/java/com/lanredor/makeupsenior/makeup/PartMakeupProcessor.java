/*
 * Maps each numeric part key to the MakeupItem class that handles that part. getPartMakeup finds
 * the constant for a key with a linear scan and returns null when the key is unknown.
 * getSchemeProcessor then builds a new instance of the mapped class by reflection.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeupeditor.material.resolver.MakeupItem;

/**
 * The sixteen keys are unique, and blusher is listed only under 3, not under its colour key 601.
 */
public enum PartMakeupProcessor {

    PART_CLEAR_MAKEUP(-1, ClearMakeupProcessor.class),

    PART_MAKEUP_FOUNDATION(1, FoundationMakeup.class),

    PART_MAKEUP_MOUTH(2, MouthMakeup.class),

    PART_MAKEUP_BRONZERS(6, BronzersMakeupProcessor.class),

    PART_MAKEUP_EYEBROW(4, EyebrowMakeupProcessor.class),

    PART_MAKEUP_EYE(5, EyeShadowMakeup.class),

    PART_MAKEUP_BlUSHER(3, BlusherMakeupProcessor.class),

    PART_MAKEUP_EYEPUPIL(7, EyePupilMakeup.class),

    PART_MAKEUP_ACCESSORIES(8, AccessoriesMakeupProcessor.class),

    PART_MAKEUP_DOUBLEEYELID(9, DoubleEyelidMakeupProcessor.class),

    PART_MAKEUP_EYELINE(10, EyelinerMakeupProcessor.class),

    PART_MAKEUP_EYELASH(11, EyelashMakeupProcessor.class),

    PART_MAKEUP_HAIRCOLOR(12, HairMakeup.class),

    PART_MAKEUP_MAKEUP_FIRST(13, MakeupFirstMakeup.class),

    PART_MAKEUP_MAKEUP_BACK(14, MakeupBackMakeup.class),

    PART_MAKEUP_WATER(17, WatermarkMakeup.class);

    private int id;

    /**
     * Last instance built by getSchemeProcessor; it is what gets returned if a later construction
     * throws.
     */
    private MakeupItem mPartMakeupProcessor;

    private Class<? extends MakeupItem> mPartMakeupProcessorCls;

    PartMakeupProcessor(int id, Class<? extends MakeupItem> cls) {
        this.id = id;
        this.mPartMakeupProcessorCls = cls;
    }

    /**
     * Keys are unique, so the first match is the only one; e.g. 601 matches nothing and yields
     * null.
     */
    public static PartMakeupProcessor getPartMakeup(int id) {
        for (PartMakeupProcessor temp : values()) {
            if (temp.id == id) { return temp; }
        }

        return null;
    }

    /**
     * Each constant is given a class literal, so every call creates a fresh instance through the
     * no-argument constructor. On failure, the stack trace is printed and the previous instance,
     * or null, is returned.
     */
    public MakeupItem getSchemeProcessor() {
        if (mPartMakeupProcessorCls != null) {
            try {
                mPartMakeupProcessor = mPartMakeupProcessorCls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mPartMakeupProcessor;
    }

}
