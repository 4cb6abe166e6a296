/*
 * Loads bundled local materials and theme makeup data on a background task through ExecutorUtil,
 * printing any exception. The constructor is private, so get is the only way to run it. The
 * private sync helpers read asset JSON through ThemeMakeupLocal and hand the parsed data to
 * ThemeMaterialSync and ThemeMakeupCategorySync.
 */
package com.bratavel.app.data;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupeditor.material.local.part.LocalMaterialParseUtil;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategorySync;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMaterialSync;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupLoader;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPreloader;
import com.lanredor.makeupselfie.camera.ar.model.ArCategory;

import java.util.List;

public class ThemeFactory {
    private ThemeFactory() {
    }

    public static void get() {
        new ThemeFactory().fetch();
    }

    public void fetch() {
        // Both loads run in order inside one task; if the first throws, the second is skipped.
        ExecutorUtil.execute(() -> {
            try {
                LocalMaterialParseUtil.loadLocalMaterials();
                ThemeMakeupLoader.loadLocalData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void getSelfie() {
        ThemeMaterialSync.syncSelfieMaterials(ThemeMakeupLocal.geMakeupSelfie().getData());
    }


    private void getSingleItem() {
        // Checks every ArCategory and syncs only the single-type ones, passing each type to the
        // per-type overload.
        for (ArCategory category : ArCategory.values()) {
            if (category.isSingleType()) {
                getSingleItem(category.getType());
            }
        }
    }

    private void getSingleItem(int type) {
        // geMakeupSingle returns null when the asset for this type is missing or unreadable, and
        // that null is passed on to the sync as is.
        ThemeMaterialSync.syncTypeMaterials(type, ThemeMakeupLocal.geMakeupSingle(type));
    }

    @Deprecated
    private void getResourceBag() {
        try {
            // The bundled bag is synced before the normal-category preload runs; an exception from
            // either is printed.
            ThemeMakeupCategorySync.syncNormalCategories(ThemeMakeupLocal.geMakeupBag());
            ThemeMakeupPreloader.preloadNormalCategory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    private void getArTheme() {
        List<ThemeMakeupCategory> categories = ThemeMakeupCategorySync.syncCategoriesByType(ThemeMakeupCategory.Type.AR,
                ThemeMakeupLocal.geMakeupAr());
        // Each category's concrete list is preloaded in its own try block, so one failing category
        // does not stop the rest.
        for (ThemeMakeupCategory category : categories) {
            try {
                ThemeMakeupPreloader.preloadConcreteList(category.getConcreteList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
