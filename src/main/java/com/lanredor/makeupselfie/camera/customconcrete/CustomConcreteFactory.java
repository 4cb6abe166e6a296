/*
 * Turns the materials currently held by a SelfieMakeupManager into a stored custom concrete.
 * createConcrete draws a random UUID as the id. buildConfigs then checks that the manager has
 * materials, and addConfigs builds one config per entry of the manager's material map through
 * createConfig. The concrete is stored in CustomMakeupStore with a finished download state, and
 * its configs are written to ThemeConfigRepo under the same id, so both records share that key.
 */
package com.lanredor.makeupselfie.camera.customconcrete;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.query.ThemeConfigRepo;
import com.lanredor.makeupselfie.camera.material.model.SelfieMakeupManager;
import com.lanredor.makeupselfie.makeupdao.CustomMakeupStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CustomConcreteFactory {
    /**
     * Supplies the material map and mouth type. When it is null, createConcrete returns null and
     * stores nothing.
     */
    private SelfieMakeupManager materialModel;

    public CustomConcreteFactory(SelfieMakeupManager materialModel) {
        this.materialModel = materialModel;
    }

    /**
     * Every config is marked as supporting real-time use. It carries the material's id and uses
     * the material's real-time alpha as its filter value.
     */
    private ThemeMakeupConcreteConfig createConfig(String concreteId, long materialId,
        int alphaForRealTimeMakeup) {
        ThemeMakeupConcreteConfig config = new ThemeMakeupConcreteConfig();
        config.setConcreteId(concreteId);
        config.setSupportReal(true);
        config.setPartMaterialId(materialId);
        config.setRealFilter(alphaForRealTimeMakeup);
        return config;
    }

    private void addConfigs(String concreteId, List<ThemeMakeupConcreteConfig> 配置) {
        for (Map.Entry<PartPosition, ThemeMakeupMaterial> entry : materialModel
            .getMaterialMap().entrySet()) {
            ThemeMakeupMaterial material = entry.getValue();
            ThemeMakeupConcreteConfig config = createConfig(concreteId, material.getMaterialId(),
                material.getAlphaForRealTimeMakeup());
            // Only the mouth part gets a mouth type, taken in native form from the manager's
            // current mouth type.
            if (entry.getKey() == PartPosition.MOUTH) {
                config.setMouthType(materialModel.getMouthType().getNativeType());
            }
            配置.add(config);
        }
    }

    private List<ThemeMakeupConcreteConfig> buildConfigs(String concreteId) {
        // A null result, not an empty list, tells createConcrete there is nothing to save.
        if (materialModel == null || !materialModel.hasMaterials()) return null;
        List<ThemeMakeupConcreteConfig> 配置 = new ArrayList<>();
        addConfigs(concreteId, 配置);
        return 配置;
    }

    public CustomMakeupConcrete createConcrete(String name) {
        // The id is made before the configs so that each config can point at it.
        String concreteId = UUID.randomUUID().toString();
        List<ThemeMakeupConcreteConfig> 配置 = buildConfigs(concreteId);
        // Returning here, before any store call, means a concrete without configs is never saved.
        if (配置 == null) return null;
        CustomMakeupConcrete concrete = new CustomMakeupConcrete();
        concrete.setConcreteId(concreteId);
        DownloadStateHelper.setDownloadState(concrete, DownloadState.FINISH);
        // The creation time in milliseconds serves as the insert order.
        concrete.setInsertOrder(System.currentTimeMillis());
        concrete.setName(name);
        CustomMakeupStore.save(concrete);
        ThemeConfigRepo.replaceConfigs(concreteId, 配置);
        return concrete;
    }
}
