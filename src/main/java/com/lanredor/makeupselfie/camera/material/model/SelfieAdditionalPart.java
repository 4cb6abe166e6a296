/*
 * Lists the parts whose color or mouth type can be switched, each tied to one PartPosition. Each
 * constant also keeps a list of wrappers to pick from and the wrapper currently picked. Enum
 * constants exist once per process, so this state is shared by every caller and stays null until
 * its setter runs.
 */
package com.lanredor.makeupselfie.camera.material.model;

import com.lanredor.makeupeditor.configuration.PartPosition;

import java.util.List;

/**
 * 额外包包含额外素材信息的部位（只对唇彩，腮红，眉色，等能切换颜色的部位保存素材列表~）
 */
public enum SelfieAdditionalPart {
    MOUTH_TYPE(PartPosition.MOUTH),
    BLUSHER(PartPosition.BLUSHER),
    EYE_BROW_COLOR(PartPosition.EYE_BROW_COLOR),
    EYE_LINER_COLOR(PartPosition.EYE_LINER_COLOR),
    EYE_LASH_COLOR(PartPosition.EYE_LASH_COLOR);

    private PartPosition mPartPosition;
    private List<MaterialWrapper> mAdditionalMaterialWrappers;
    private MaterialWrapper mSelectedMaterialWrapper;

    SelfieAdditionalPart(PartPosition partPosition) {
        mPartPosition = partPosition;
    }

    /**
     * Scans the constants in declaration order and returns the first with that position, or null
     * when none has it.
     */
    public static SelfieAdditionalPart getByPartPosition(PartPosition pos) {
        for (SelfieAdditionalPart part : values()) {
            if (part.getPartPosition() == pos) {
                return part;
            }
        }
        return null;
    }

    public List<MaterialWrapper> getAdditionalMaterialWrappers() {
        return mAdditionalMaterialWrappers;
    }

    public PartPosition getPartPosition() {
        return mPartPosition;
    }

    public MaterialWrapper getSelectedMaterialWrapper() {
        return mSelectedMaterialWrapper;
    }

    public void setAdditionalMaterialWrappers(List<MaterialWrapper> additionalMaterialWrappers) {
        mAdditionalMaterialWrappers = additionalMaterialWrappers;
    }

    public void setSelectedMaterialWrapper(MaterialWrapper materialWrapper) {
        mSelectedMaterialWrapper = materialWrapper;
    }
}
