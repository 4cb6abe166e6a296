/*
 * Maps material beans from responses into stored material rows and rebuilds the per-part config
 * rows of a concrete. syncConcreteMaterials and importLocalConcreteMaterials pair each material
 * with a config from buildConfig, replace the concrete's configs, save the materials and set the
 * concrete's download state on the object, which the caller must persist. They differ in whether
 * stored materials are updated and in how that state is chosen. syncTypeMaterials and
 * syncSelfieMaterials first clear a marker (singleType, isSelfie) on previously stored rows, then
 * save the response's materials, record success in prefs and post an EventBus event.
 */
package com.lanredor.makeupeditor.material.thememakeup.api;

import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.query.ThemeConfigRepo;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;
import com.lanredor.makeupeditor.material.thememakeup.model.EmptyPlaceholder;
import com.lanredor.makeupeditor.material.thememakeup.model.IndexHolder;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 美妆素材同步工具。
 * <p>
 * 接收 MakeupMaterialBean，
 * 映射为 Entity 写入数据库，并构建 ThemeMakeupConcreteConfig 列表。
 */
public class ThemeMaterialSync {

    /**
     * 构造单个素材部件的配置对象。
     */
    private static ThemeMakeupConcreteConfig buildConfig(ThemeMakeupConcrete concrete,
                                                         MakeupMaterialBean materialBean) {
        // Reusing the stored config by concrete and material id keeps its row identity; only the
        // fields set below are overwritten.
        ThemeMakeupConcreteConfig c = ThemeConfigRepo.findConfig(
                concrete.getMakeupId(), materialBean.getMaterial_id());
        if (c == null) {
            c = new ThemeMakeupConcreteConfig();
        }
        c.setPartMaterialId(materialBean.getMaterial_id());
        c.setConcreteId(concrete.getMakeupId());
        c.setFilter(materialBean.getFilter());
        c.setRealFilter(materialBean.getReal_filter());
        // Server flags are ints, and only the value 1 maps to true.
        c.setSupportReal(materialBean.getSupport_real() == 1);
        c.setMouthType(materialBean.getMouthType());
        c.setRemoveEyebrow(materialBean.getRemoveEyebrow() == 1);
        return c;
    }

    /**
     * 同步一组 MakeupMaterialBean，返回构建好的配置列表。
     */
    public static List<ThemeMakeupConcreteConfig> syncConcreteMaterials(
            ThemeMakeupConcrete concrete, List<MakeupMaterialBean> materialBeans) {

        List<ThemeMakeupMaterial> materials = new ArrayList<>();
        List<ThemeMakeupConcreteConfig> configs = new ArrayList<>();
        // Starts true, so an empty bean list leaves the concrete FINISH.
        boolean allDownloaded = true;

        for (int i = 0; i < materialBeans.size(); i++) {
            MakeupMaterialBean mb = materialBeans.get(i);
            ThemeMakeupMaterial m = ThemeMaterialRepo.findById(mb.getMaterial_id());

            if (m == null) {
                m = mb.convertDBEntity();
            } else {
                int oldVersion = m.getUpdateVersion();
                mb.updateDBEntity(m);
                // A version bump resets the material to INIT so its file is downloaded again,
                // while an unchanged version keeps the stored state.
                if (oldVersion < m.getUpdateVersion()) {
                    DownloadStateHelper.setDownloadState(m, DownloadState.INIT);
                }
            }

            // A single unfinished material makes the concrete INIT. For example, 2 FINISH and 1
            // INIT materials give INIT.
            if (DownloadStateHelper.getDownloadState(m) != DownloadState.FINISH) {
                allDownloaded = false;
            }
            materials.add(m);

            ThemeMakeupConcreteConfig config = buildConfig(concrete, mb);
            config.setThemeMakeupMaterial(m);
            configs.add(config);
        }

        // The config list for this concrete is replaced as a whole, so parts absent from the beans
        // lose their config.
        ThemeConfigRepo.replaceConfigs(concrete.getMakeupId(), configs);
        concrete.resetThemeMakeupConcreteConfigList();
        ThemeMaterialRepo.insertOrReplaceAll(materials);

        if (allDownloaded) {
            DownloadStateHelper.setDownloadState(concrete, DownloadState.FINISH);
        } else {
            DownloadStateHelper.setDownloadState(concrete, DownloadState.INIT);
        }

        return configs;
    }

    /**
     * 同步指定类型下的素材列表（由 MakeupMaterialBean 转化为 Entity）。
     */
    public static void syncTypeMaterials(int category, List<MakeupMaterialBean> materialBeans) {
        // Every stored material of this category has singleType reset to 0 and is saved first.
        // Rows that reappear in the response are saved again below; the rest keep 0.
        List<ThemeMakeupMaterial> oldMaterials = ThemeMaterialRepo.listByCategoryId(category);
        if (!ListUtil.isEmpty(oldMaterials)) {
            for (ThemeMakeupMaterial m : oldMaterials) {
                m.setSingleType(0);
            }
            ThemeMaterialRepo.insertOrReplaceAll(oldMaterials);
        }

        List<ThemeMakeupMaterial> materials = new ArrayList<>();
        for (int i = 0; i < materialBeans.size(); i++) {
            MakeupMaterialBean mb = materialBeans.get(i);
            ThemeMakeupMaterial m = ThemeMaterialRepo.findById(mb.getMaterial_id());

            if (m == null) {
                m = mb.convertDBEntity();
            } else {
                int oldVersion = m.getUpdateVersion();
                mb.updateDBEntity(m);
                if (oldVersion < m.getUpdateVersion()) {
                    DownloadStateHelper.setDownloadState(m, DownloadState.INIT);
                }
            }
            materials.add(m);
        }

        ThemeMaterialRepo.insertOrReplaceAll(materials);
        // Success is recorded and the event posted only after the write; an exception earlier
        // skips both.
        ThemeMakeupPrefs.setArCategorySuccess(category);
        EventBus.getDefault().post(new IndexHolder(category));
    }

    /**
     * 同步自拍素材列表（由 MakeupMaterialBean 转化为 Entity）。
     */
    public static void syncSelfieMaterials(List<MakeupMaterialBean> materialBeans) {
        // The selfie flag is cleared on all visible materials, not just those in this response,
        // before the new list is marked.
        List<ThemeMakeupMaterial> oldMaterials = ThemeMaterialRepo.listVisible();
        if (!ListUtil.isEmpty(oldMaterials)) {
            for (ThemeMakeupMaterial t : oldMaterials) {
                t.setIsSelfie(false);
            }
            ThemeMaterialRepo.insertOrReplaceAll(oldMaterials);
        }

        List<ThemeMakeupMaterial> materials = new ArrayList<>();
        for (int i = 0; i < materialBeans.size(); i++) {
            MakeupMaterialBean mb = materialBeans.get(i);
            ThemeMakeupMaterial m = ThemeMaterialRepo.findById(mb.getMaterial_id());

            if (m == null) {
                m = mb.convertDBEntityForSelfie();
            } else {
                int oldVersion = m.getUpdateVersion();
                mb.updateDBEntityForSelfie(m);
                if (oldVersion < m.getUpdateVersion()) {
                    DownloadStateHelper.setDownloadState(m, DownloadState.INIT);
                }
            }

            // The native position is recomputed from partPosition for every material, both new and
            // updated.
            PartPosition position = PartPosition.get(m.getPartPosition());
            m.setNativePosition(position.getNativeValue());
            m.setIsSelfie(true);
            materials.add(m);
        }

        ThemeMaterialRepo.insertOrReplaceAll(materials);
        ThemeMakeupPrefs.setSelfieMaterialSuccess();
        EventBus.getDefault().post(new EmptyPlaceholder());
    }

    /**
     * 与 syncConcreteMaterials 类似，
     * 但本地不存在的素材标记为本地导入并直接置为下载完成。
     */
    public static List<ThemeMakeupConcreteConfig> importLocalConcreteMaterials(
            ThemeMakeupConcrete concrete, List<MakeupMaterialBean> materialBeans) {

        List<ThemeMakeupMaterial> materials = new ArrayList<>();
        List<ThemeMakeupConcreteConfig> configs = new ArrayList<>();

        // Only newly created materials take an order, counting up from the clock in bean order.
        long order = System.currentTimeMillis();

        for (int i = 0; i < materialBeans.size(); i++) {
            MakeupMaterialBean mb = materialBeans.get(i);
            ThemeMakeupMaterial m = ThemeMaterialRepo.findById(mb.getMaterial_id());

            // Stored materials are reused unchanged, not updated from the bean, and keep their
            // download state.
            if (m == null) {
                m = mb.convertDBEntity();
                m.setIsLocal(true);
                m.setInsertOrder(++order);
                PartPosition position = PartPosition.get(m.getPartPosition());
                m.setNativePosition(position.getNativeValue());
                // New materials are marked local and FINISH directly, with no download step.
                DownloadStateHelper.setDownloadState(m, DownloadState.FINISH);
            }
            materials.add(m);

            ThemeMakeupConcreteConfig config = buildConfig(concrete, mb);
            config.setThemeMakeupMaterial(m);
            configs.add(config);
        }

        ThemeConfigRepo.replaceConfigs(concrete.getMakeupId(), configs);
        concrete.resetThemeMakeupConcreteConfigList();
        ThemeMaterialRepo.insertOrReplaceAll(materials);
        // The concrete becomes FINISH regardless of the states of the reused stored materials.
        DownloadStateHelper.setDownloadState(concrete, DownloadState.FINISH);

        return configs;
    }
}
