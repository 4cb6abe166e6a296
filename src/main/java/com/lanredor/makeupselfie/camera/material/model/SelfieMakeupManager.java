/*
 * Tracks the makeup chosen in the selfie camera as a map from part position to material, together
 * with a mouth type and, when the materials came from one, the custom concrete. Materials come in
 * one at a time through putMaterial or all at once through applyConcrete. applyToEditor then turns
 * a copy of the map into a parse request, runs MakeupDataParser on it and keeps the result for
 * getApplyResult.
 */
package com.lanredor.makeupselfie.camera.material.model;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.impl.MakeupDataParser;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;
import com.lanredor.makeupeditor.util.MakeupDownloadUtil;
import com.lanredor.makeupselfie.camera.customconcrete.CustomConcreteSaver;
import com.lanredor.makeupselfie.camera.material.SelfieMaterialManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfieMakeupManager {
    private static final String TAG = "Debug_b";
    private CustomMakeupConcrete concrete;
    private HashMap<PartPosition, ThemeMakeupMaterial> materialMap;
    private MouthType mouthType;
    private MakeupDataParser.MakeupParseResult applyResult;

    {
        materialMap = new HashMap<>(8);
        mouthType = MouthType.getDefault();
    }

    /**
     * Also drops the stored apply result.
     */
    public void reset() {
        clear(false);
    }

    public void putMaterial(PartPosition position, ThemeMakeupMaterial material) {
        // Any single change means the map no longer matches a saved concrete, so the link is
        // dropped.
        concrete = null;
        // A none material removes the part instead of storing it, so the map only holds real
        // materials and hasMaterials stays accurate.
        if (SelfieMaterialManager.isNoneMaterial(material)) {
            materialMap.remove(position);
        } else {
            materialMap.put(position, material);
        }
    }

    public void applyConcrete(CustomMakeupConcrete concrete, boolean keepResult) {
        // Clearing first keeps parts that the concrete lacks from lingering; a null concrete
        // leaves the state cleared.
        clear(keepResult);
        if (concrete == null) {
            return;
        }
        List<ThemeMakeupConcreteConfig> configList = concrete.getConfigList();
        for (ThemeMakeupConcreteConfig config : configList) {
            ThemeMakeupMaterial material = config.getThemeMakeupMaterial();
            PartPosition partPosition = PartPosition.getByNativeValue(material.getNativePosition());
            int realFilter = config.getRealFilter();
            // The concrete's saved alpha wins: when it differs from the material's, it is written
            // to the material and persisted.
            if (material.getAlphaForRealTimeMakeup() != realFilter) {
                material.setUserRealTimeAlpha(realFilter);
                ThemeMaterialRepo.updateMaterial(material);
            }
            putMaterial(partPosition, material);
            // Only the mouth config sets the mouth type; other parts leave it at the default.
            if (partPosition == PartPosition.MOUTH) {
                setMouthType(MouthType.get(config.getMouthType()));
            }
        }
        // Set after the loop because each putMaterial call inside it resets concrete to null.
        this.concrete = concrete;
    }

    public void setMouthType(MouthType mouthType) {
        this.mouthType = mouthType;
    }

    public void clear(boolean keepResult) {
        concrete = null;
        mouthType = MouthType.getDefault();
        materialMap.clear();
        // With keepResult true, the last apply result survives the clear.
        if (!keepResult) {
            applyResult = null;
        }
    }

    public boolean hasMaterials() {
        return !materialMap.isEmpty();
    }

    public CustomMakeupConcrete getConcrete() {
        return concrete;
    }

    public HashMap<PartPosition, ThemeMakeupMaterial> getMaterialMap() {
        return materialMap;
    }

    public HashMap<PartPosition, ThemeMakeupMaterial> copyMaterialMap() {
        return new HashMap<>(materialMap);
    }

    public MouthType getMouthType() {
        return mouthType;
    }

    public MakeupDataParser.MaterialParseRequest buildApplyRequest() {
        ArrayList<MakeupDataParser.MaterialItem> materials = new ArrayList<>();
        MakeupDataParser.MaterialItem materialItem;
        ThemeMakeupMaterial material;
        PartPosition partPosition;
        MouthType mouthType;
        int realTimeAlpha;
        for (Map.Entry<PartPosition, ThemeMakeupMaterial> materialEntry : copyMaterialMap().entrySet()) {
            material = materialEntry.getValue();
            realTimeAlpha = material.getAlphaForRealTimeMakeup();
            // The position is read from the material itself, not from the map key.
            partPosition = PartPosition.get(material.getPartPosition());
            // Only the mouth item carries a mouth type; every other item gets null.
            mouthType = partPosition == PartPosition.MOUTH ? getMouthType() : null;
            materialItem = new MakeupDataParser.MaterialItem(material, mouthType, realTimeAlpha);
            materials.add(materialItem);
        }
        return new MakeupDataParser.MaterialParseRequest(true, materials);
    }

    /**
     * applyResult is stored even on failure. When materials are lost, a concrete is reset for a
     * new download along with them; without a concrete, each lost material is deleted so it
     * downloads again.
     */
    public MakeupDataParser.MakeupParseResult applyToEditor() {
        MakeupDataParser.MaterialParseRequest request = buildApplyRequest();
        applyResult = new MakeupDataParser().parse(request);
        // This branch runs only when getLoaded() is true, and a null material list is skipped.
        if (applyResult.getLoaded()) {
            if (concrete != null) {
                CustomConcreteSaver.saveConcreteWithMaterials(concrete, applyResult.getMaterials());
            } else {
                List<ThemeMakeupMaterial> materials = applyResult.getMaterials();
                if (materials != null) {
                    for (ThemeMakeupMaterial originMaterial : materials) {
                        MakeupDownloadUtil.deleteMaterial(originMaterial);
                    }
                }
            }
        }
        return applyResult;
    }

    public MakeupDataParser.MakeupParseResult getApplyResult() {
        return applyResult;
    }
}
