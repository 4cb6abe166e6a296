/*
 * Holds the makeup selection currently in effect for the selfie camera. The selection is either a
 * whole theme concrete or a set of per-part material ids, alpha values and a mouth type.
 * setConcrete and applyCustomMakeup both begin with reset, so a theme and per-part choices never
 * survive into each other; updateSelection then edits one part at a time. Two id maps are kept:
 * materialIds is the full current selection, while realTimeMaterialIds is filled only by
 * putMaterial and only ever shrinks afterwards, so hasRealTimeMaterials reports whether any of
 * those entries remain.
 */
package com.lanredor.makeupselfie.camera.selection;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupselfie.camera.material.SelfieMaterialManager;
import com.lanredor.makeupselfie.camera.material.model.MaterialWrapper;
import com.lanredor.makeupselfie.camera.material.model.SelfieAdditionalPart;
import com.lanredor.makeupselfie.camera.material.model.SelfiePart;

import java.util.HashMap;
import java.util.List;

/**
 * 记录当前选择的美妆数据
 */
public class MakeupSelectionState {
    private ThemeMakeupConcrete selectedConcrete;
    /**
     * Includes ids stored under additional-part positions by putAdditionalMaterial, not only main
     * parts.
     */
    private HashMap<PartPosition, Long> materialIds;//部位/素材Id
    /**
     * Entries are added only in putMaterial; putAdditionalMaterial and updateSelection only remove
     * them.
     */
    private HashMap<PartPosition, Long> realTimeMaterialIds;//部位/素材Id
    /**
     * Filled from getAlphaForRealTimeMakeup when updateSelection picks a material, and dropped
     * when that part is cleared.
     */
    private HashMap<PartPosition, Integer> alphas;//部位/alpha值
    private MouthType mouthType;//唇形类别

    public MakeupSelectionState() {
        materialIds = new HashMap<>(8);
        realTimeMaterialIds = new HashMap<>(8);
        alphas = new HashMap<>(8);
    }

    /**
     * Called first by setConcrete and applyCustomMakeup, so both start from an empty state with no
     * theme and no mouth type.
     */
    public void reset() {
        selectedConcrete = null;
        mouthType = null;
        materialIds.clear();
        alphas.clear();
        realTimeMaterialIds.clear();
    }

    /**
     * 自定义模式
     */
    public void applyCustomMakeup(CustomMakeupConcrete concrete) {
        // Without this reset, parts chosen earlier but absent from configList would stay selected;
        // a null concrete leaves everything empty.
        reset();
        if (concrete != null) {
            List<ThemeMakeupConcreteConfig> configList = concrete.getConfigList();
            for (ThemeMakeupConcreteConfig concreteConfig : configList) {
                ThemeMakeupMaterial material = concreteConfig.getThemeMakeupMaterial();
                // Each config is mapped to a part through its native position; a later config for
                // the same part overwrites the earlier id in both maps.
                PartPosition part = PartPosition.getByNativeValue(material.getNativePosition());
                putMaterial(part, material);
                // The mouth type is read only from the config whose part is MOUTH.
                if (part == PartPosition.MOUTH) {
                    setMouthType(MouthType.get(concreteConfig.getMouthType()));
                }
            }
        }
    }

    public void setConcrete(ThemeMakeupConcrete concrete) {
        reset();
        // A "none" theme leaves the state just reset, so getConcrete returns null exactly as after
        // reset.
        if (ThemeMakeupManager.isNoneMakeup(concrete)) {
            return;
        }
        this.selectedConcrete = concrete;
    }

    public void setMouthType(MouthType mouthType) {
        this.mouthType = mouthType;
    }

    public void setAlpha(PartPosition part, int alpha) {
        alphas.put(part, alpha);
    }

    public void putMaterial(PartPosition part, ThemeMakeupMaterial material) {
        materialIds.put(part, material.getMaterialId());
        realTimeMaterialIds.put(part, material.getMaterialId());
    }

    /**
     * Removing the additional position from realTimeMaterialIds means that position no longer
     * keeps hasRealTimeMaterials true.
     */
    public void putAdditionalMaterial(SelfieAdditionalPart selfieAdditionalPart, ThemeMakeupMaterial material) {
        materialIds.put(selfieAdditionalPart.getPartPosition(), material.getMaterialId());
        realTimeMaterialIds.remove(selfieAdditionalPart.getPartPosition());
    }

    public void updateSelection(SelfiePart selfiePart, ThemeMakeupMaterial material) {
        PartPosition partPosition = selfiePart.getPartPosition();
        SelfieAdditionalPart additionalPart = selfiePart.getAdditionalPart();
        // A "none" material clears the part: its id and alpha go, and for an additional part
        // either mouthType is nulled (MOUTH_TYPE) or that part's id is removed.
        if (SelfieMaterialManager.isNoneMaterial(material)) {
            //## 无选中效果
            if (materialIds.containsKey(partPosition)) {
                materialIds.remove(partPosition);
            }
            if (alphas.containsKey(partPosition)) {
                alphas.remove(partPosition);
            }
            if (selfiePart.containsAdditionalPart()) {
                PartPosition additionalPartPosition = additionalPart.getPartPosition();
                //重置secondary material id
                if (additionalPart == SelfieAdditionalPart.MOUTH_TYPE) {
                    setMouthType(null);
                } else {
                    if (materialIds.containsKey(additionalPartPosition)) {
                        materialIds.remove(additionalPartPosition);
                    }
                }
            }
        } else {
            //## 有选中效果
            materialIds.put(partPosition, material.getMaterialId());
            //alpha值
            alphas.put(partPosition, material.getAlphaForRealTimeMakeup());
            if (selfiePart.containsAdditionalPart()) {
                // The additional part's current wrapper decides: a mouth-type wrapper sets
                // mouthType, otherwise its material, if present, goes through
                // putAdditionalMaterial; a null wrapper leaves additional state untouched.
                MaterialWrapper materialWrapper = additionalPart.getSelectedMaterialWrapper();
                if (materialWrapper != null) {
                    if (materialWrapper.isMouthType()) {
                        //选了唇形,设置对应唇形类别
                        setMouthType(materialWrapper.getMouthType());
                    } else {//选了素材
                        if (materialWrapper.getMaterial() != null) {
                            putAdditionalMaterial(additionalPart, materialWrapper.getMaterial());
                        }
                    }
                }
            }
        }
        //重置realtime id
        realTimeMaterialIds.remove(partPosition);
        // Runs after either branch. For example, after applyCustomMakeup loads two main parts,
        // hasRealTimeMaterials is true; one updateSelection call for each part empties the map and
        // it turns false.
        if (selfiePart.containsAdditionalPart()) {
            PartPosition additionalPartPosition = additionalPart.getPartPosition();
            // MOUTH_TYPE is tracked through mouthType rather than an id, so its position is not
            // removed here.
            if (additionalPart != SelfieAdditionalPart.MOUTH_TYPE) {
                //重置secondary material id
                realTimeMaterialIds.remove(additionalPartPosition);
            }
        }
    }

    public ThemeMakeupConcrete getConcrete() {
        return selectedConcrete;
    }

    /**
     * Returns the live map, so changes made by a caller alter this state directly.
     */
    public HashMap<PartPosition, Long> getMaterialIds() {
        return materialIds;
    }


    public HashMap<PartPosition, Integer> getAlphas() {
        return alphas;
    }

    public MouthType getMouthType() {
        return mouthType;
    }

    /**
     * True while at least one putMaterial entry has not been removed by a later edit.
     */
    public boolean hasRealTimeMaterials() {
        return !realTimeMaterialIds.isEmpty();
    }

}
