/*
 * Lists the selfie camera's makeup parts, each tied to a PartPosition, a display string resource,
 * a statistics label and, for five of them, a SelfieAdditionalPart. Each constant also holds
 * mutable state: its material list and selected material, and its concrete list and selected
 * concrete. This enum state exists once per process. The selections start at the none material and
 * the none concrete, which are fetched from the two singletons when the enum is first initialized.
 */
package com.lanredor.makeupselfie.camera.material.model;

import com.lanredor.app.R;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupselfie.camera.customconcrete.CustomConcreteRepository;
import com.lanredor.makeupselfie.camera.material.SelfieMaterialManager;

import java.util.List;

/**
 * 自拍部位定义
 */
public enum SelfiePart {
    /**
     * The only constant with position UNKNOWN and no statistics label, so
     * getByPartPosition(UNKNOWN) returns it.
     */
    CUSTOM_CONCRETE(PartPosition.UNKNOWN, R.string.selfie_makeup_custom_makeup, null),
    MOUTH(PartPosition.MOUTH, SelfieAdditionalPart.MOUTH_TYPE, R.string.senior_tv_gloss, "唇彩"),
    BlUSHER_COLOR(PartPosition.BLUSHER_COLOR, SelfieAdditionalPart.BLUSHER, R.string.senior_tv_blusher, "腮红"),
    EYEBROW(PartPosition.EYE_BROW, SelfieAdditionalPart.EYE_BROW_COLOR, R.string.senior_tv_eyebrow, "眉毛"),
    HAIR(PartPosition.HAIR, R.string.beauty_senior_part_hair_color, "染发"),
    EYE(PartPosition.EYE_SHADOW, R.string.senior_tv_eyeshadow, "眼影"),
    EYELASH(PartPosition.EYE_LASH, SelfieAdditionalPart.EYE_LASH_COLOR, R.string.senior_tv_eyelash, "睫毛"),
    EYE_LINE(PartPosition.EYE_LINER, SelfieAdditionalPart.EYE_LINER_COLOR, R.string.senior_tv_eyeline, "眼线"),
    EYE_PUPIL(PartPosition.EYE_PUPIL, R.string.senior_tv_lenses, "美瞳"),
    GLASSES(PartPosition.EYE_DECORATE, R.string.ar_category_name_glasses, "眼镜"),

    HEADWEAR(PartPosition.HEADWEAR, R.string.ar_category_name_headwear, "头饰"),
    EARRING(PartPosition.EARDROP, R.string.ar_category_name_earring, "耳环"),
    ;

    private PartPosition mPartPosition;
    private int mNameStringRes;
    private SelfieAdditionalPart mAdditionalPart;
    private List<ThemeMakeupMaterial> mMaterialList;
    /**
     * Evaluated during enum initialization, so the material manager singleton must be obtainable
     * by then.
     */
    private ThemeMakeupMaterial mSelectedMaterial = SelfieMaterialManager.getInstance().getNoneMaterial();
    private List<CustomMakeupConcrete> mConcreteList;
    private CustomMakeupConcrete mSelectedConcrete = CustomConcreteRepository.getInstance().getNoneConcrete();
    private String mStatisticsName;

    /**
     * Passes a null additional part, so containsAdditionalPart is false for the seven constants
     * built this way.
     */
    SelfiePart(PartPosition pos, int strRes, String statisticsName) {
        this(pos, null, strRes, statisticsName);
    }

    SelfiePart(PartPosition pos, SelfieAdditionalPart additionalPart, int strRes, String statisticsName) {
        mPartPosition = pos;
        mAdditionalPart = additionalPart;
        mNameStringRes = strRes;
        this.mStatisticsName = statisticsName;
    }

    /**
     * Returns the first constant whose additional part matches; a null argument returns
     * CUSTOM_CONCRETE, the first constant without one.
     */
    public static SelfiePart getByAdditionPart(SelfieAdditionalPart part) {
        for (SelfiePart selfiePart : values()) {
            if (selfiePart.getAdditionalPart() == part) {
                return selfiePart;
            }
        }
        return null;
    }

    /**
     * Scans in declaration order and returns null when no constant has that position.
     */
    public static SelfiePart getByPartPosition(PartPosition pos) {
        for (SelfiePart part : values()) {
            if (part.getPartPosition() == pos) {
                return part;
            }
        }
        return null;
    }

    public boolean containsAdditionalPart() {
        return mAdditionalPart != null;
    }

    /**
     * 当前拥有一个可用的素材（存在且本地下载完毕），则返回true
     */
    public boolean containsUsableSelectedMaterial() {
        // True only when the list is loaded, contains the selected material by equals, and that
        // material's download state is FINISH. The none material counts as usable only if the list
        // holds it.
        return mMaterialList != null && mMaterialList.contains(mSelectedMaterial)
                && DownloadStateHelper.getDownloadState(mSelectedMaterial) == DownloadState.FINISH;
    }

    public SelfieAdditionalPart getAdditionalPart() {
        return mAdditionalPart;
    }

    public List<CustomMakeupConcrete> getConcreteList() {
        return mConcreteList;
    }

    public List<ThemeMakeupMaterial> getMaterialList() {
        return mMaterialList;
    }

    public int getNameStringRes() {
        return mNameStringRes;
    }

    public PartPosition getPartPosition() {
        return mPartPosition;
    }

    public CustomMakeupConcrete getSelectedConcrete() {
        return mSelectedConcrete;
    }

    public ThemeMakeupMaterial getSelectedMaterial() {
        return mSelectedMaterial;
    }

    public String getStatisticsName() {
        return mStatisticsName;
    }

    public void setConcreteList(List<CustomMakeupConcrete> concreteList) {
        mConcreteList = concreteList;
    }

    /**
     * Stores the caller's list as given; containsUsableSelectedMaterial reads it directly.
     */
    public void setMaterialList(List<ThemeMakeupMaterial> materialList) {
        mMaterialList = materialList;
    }

    public void setSelectedConcrete(CustomMakeupConcrete selectedConcrete) {
        mSelectedConcrete = selectedConcrete;
    }

    public void setSelectedMaterial(ThemeMakeupMaterial selectedMaterial) {
        mSelectedMaterial = selectedMaterial;
    }

    /**
     * Alpha is off for the custom makeup tab and for glasses, headwear and earrings, and on for
     * the other eight parts.
     */
    public boolean supportAlpha() {
        switch (this) {
            case CUSTOM_CONCRETE:
            case GLASSES:
            case HEADWEAR:
            case EARRING:
                return false;
            default:
                return true;
        }
    }
}
