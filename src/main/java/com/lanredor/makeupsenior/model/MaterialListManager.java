package com.lanredor.makeupsenior.model;

import android.util.SparseArray;

import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;

import java.util.ArrayList;
import java.util.List;

/**
 * The materials of each part of the editor, read from the database once per session and kept by
 * native part id. A part that draws a layer starts its list with the "none" entry (id -1), which
 * clears the part.
 */
public class MaterialListManager {

    private static final MaterialListManager INSTANCE = new MaterialListManager();

    private final SparseArray<List<ThemeMakeupMaterial>> cache = new SparseArray<>();

    private MaterialListManager() {
    }

    public static MaterialListManager getInstance() {
        return INSTANCE;
    }

    /**
     * A copy of the part's list, so later additions do not change a list already handed out.
     */
    public synchronized List<ThemeMakeupMaterial> getMaterials(int partId) {
        List<ThemeMakeupMaterial> materials = cache.get(partId);
        if (materials == null) {
            materials = new ArrayList<>();
            if (PartPosition.getByNativeValue(partId).getARPlistDataType() != null) {
                ThemeMakeupMaterial none = new ThemeMakeupMaterial();
                none.setMaterialId(-1);
                none.setNativePosition(partId);
                materials.add(none);
            }
            materials.addAll(ThemeMaterialRepo.listShownByNativePosition(partId));
            cache.put(partId, materials);
        }
        return new ArrayList<>(materials);
    }

    /**
     * Puts a newly downloaded material into its part's list, in place of an older copy.
     */
    public synchronized void addMaterial(ThemeMakeupMaterial material) {
        List<ThemeMakeupMaterial> materials = cache.get(material.getNativePosition());
        if (materials == null) {
            return;
        }
        for (int i = 0; i < materials.size(); i++) {
            if (materials.get(i).getMaterialId() == material.getMaterialId()) {
                materials.set(i, material);
                return;
            }
        }
        materials.add(material);
    }

    /**
     * Marks a material whose files were found broken as not downloaded, so it is fetched again.
     */
    public synchronized void resetDownloadState(long materialId, int partId) {
        if (materialId <= 0) {
            return;
        }
        ThemeMakeupMaterial material = null;
        List<ThemeMakeupMaterial> materials = cache.get(partId);
        if (materials != null) {
            for (ThemeMakeupMaterial m : materials) {
                if (m.getMaterialId() == materialId) {
                    material = m;
                    break;
                }
            }
        }
        if (material == null) {
            material = ThemeMaterialRepo.findById(materialId);
        }
        if (material == null) {
            return;
        }
        DownloadStateHelper.setDownloadState(material, DownloadState.INIT);
        ThemeMaterialRepo.insertOrReplace(material);
    }

    public synchronized void clearCache() {
        cache.clear();
    }
}
