/*
 * Process-wide singleton that supplies material data for the selfie panel. It reads visible
 * materials for a part position from ThemeMaterialRepo, builds wrapper lists for additional parts
 * and lazily creates shared sentinel objects. The none material (id -1) and placeholder material
 * (id -2) are marked FINISH, so download checks treat them as ready. isNoneSelected and
 * isPlaceholderMaterial match these sentinels by reference, while the static isNoneMaterial
 * matches any material with id -1.
 */
package com.lanredor.makeupselfie.camera.material;

import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;
import com.lanredor.makeupselfie.camera.material.model.MaterialWrapper;
import com.lanredor.makeupselfie.camera.material.model.SelfieAdditionalPart;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责素材数据源
 */
public class SelfieMaterialManager {

    /**
     * Each created lazily by its getter; null until that getter is first called.
     */
    private ThemeMakeupMaterial noneMaterial;
    private ThemeMakeupMaterial placeholderMaterial;
    private MaterialWrapper selectedAdditionalPart;

    private SelfieMaterialManager() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class.
     */
    private static final class InstanceHolder {
        private static final SelfieMaterialManager instance = new SelfieMaterialManager();
    }

    public static SelfieMaterialManager getInstance() {
        return InstanceHolder.instance;
    }

    public static boolean isNoneMaterial(ThemeMakeupMaterial material) {
        return material != null && -1L == material.getMaterialId();
    }

    /**
     * 查询部位下的所有素材
     */
    public List<ThemeMakeupMaterial> getMaterialsByPosition(PartPosition position) {
        return ThemeMaterialRepo.listVisibleByCategory(position.getValue());
    }

    /**
     * Mouth-type parts become one wrapper per MouthType except WATER; any other part becomes one
     * wrapper per visible material at its position.
     */
    public List<MaterialWrapper> buildAdditionalParts(SelfieAdditionalPart part) {
        List<MaterialWrapper> wrappers = new ArrayList<>();
        if (part == SelfieAdditionalPart.MOUTH_TYPE) {
            for (MouthType type : MouthType.values()) {
                if (type != MouthType.WATER) {
                    wrappers.add(MaterialWrapper.ofMouthType(type));
                }
            }
        } else {
            for (ThemeMakeupMaterial material : getMaterialsByPosition(part.getPartPosition())) {
                wrappers.add(MaterialWrapper.ofMaterial(material));
            }
        }
        return wrappers;
    }

    public boolean isNoneSelected(ThemeMakeupMaterial material) {
        return material == noneMaterial;
    }

    public boolean isSelectedAdditional(MaterialWrapper wrapper) {
        return wrapper == selectedAdditionalPart;
    }

    /**
     * Built on first use with id -1, FINISH state and a grey swatch colour, then reused so
     * reference checks work.
     */
    public ThemeMakeupMaterial getNoneMaterial() {
        if (noneMaterial == null) {
            noneMaterial = new ThemeMakeupMaterial();
            noneMaterial.setMaterialId(-1L);
            DownloadStateHelper.setDownloadState(noneMaterial, DownloadState.FINISH);
            noneMaterial.setColor("#666666");
        }
        return noneMaterial;
    }

    public boolean isPlaceholderMaterial(ThemeMakeupMaterial material) {
        return material == placeholderMaterial;
    }

    /**
     * Same lazy pattern with id -2; it has no colour.
     */
    public ThemeMakeupMaterial getPlaceholderMaterial() {
        if (placeholderMaterial == null) {
            placeholderMaterial = new ThemeMakeupMaterial();
            placeholderMaterial.setMaterialId(-2L);
            DownloadStateHelper.setDownloadState(placeholderMaterial, DownloadState.FINISH);
        }
        return placeholderMaterial;
    }

    /**
     * Lazily starts as a none wrapper; isSelectedAdditional compares against this exact object.
     */
    public MaterialWrapper getSelectedAdditional() {
        if (selectedAdditionalPart == null) {
            selectedAdditionalPart = MaterialWrapper.createNone();
        }
        return selectedAdditionalPart;
    }
}
