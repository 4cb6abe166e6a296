/*
 * Starts background downloads for the first few theme-makeup concrete items when a network is
 * available. It takes up to ten featured NORMAL items, or up to three from a list the caller
 * passes in. An item is downloaded only if its download state is INIT, it is not flagged as
 * deleted and its version range is supported. The limit counts list positions, not downloads
 * started, so a skipped item still uses up one of the slots.
 */
package com.lanredor.makeupeditor.material.thememakeup.util;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupeditor.material.download.ConcreteDownloadTask;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;

import java.util.List;

public class ThemeMakeupPreloader {

    public static void preloadNormalCategory() {
        if (isNetworkUnavailable()) {
            return;
        }
        List<ThemeMakeupConcrete> normalFeatured = ThemeConcreteRepo.listFeaturedByType(ThemeMakeupCategory.Type.NORMAL);
        preloadConcretesUpTo(normalFeatured, 10);
    }

    private static void preloadConcrete(ThemeMakeupConcrete concrete) {
        DownloadState downloadState = DownloadStateHelper.getDownloadState(concrete);
        // Any state but INIT skips the item. A repeated preload therefore starts no second task
        // for an item that has already left INIT.
        if (downloadState != DownloadState.INIT) {
            return;
        }
        if (concrete.getDeleteFlag()) {
            return;
        }
        if (!VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) {
            return;
        }
        ConcreteDownloadTask task = new ConcreteDownloadTask(concrete, false);
        task.start();
    }

    public static void preloadConcreteList(List<ThemeMakeupConcrete> concreteList) {
        if (isNetworkUnavailable()) {
            return;
        }
        preloadConcretesUpTo(concreteList, 3);
    }

    private static void preloadConcretesUpTo(List<ThemeMakeupConcrete> concreteList, int count) {
        int size = concreteList.size();
        // With count 3 and a list of five items, indices 0 to 2 are visited. A list of two visits
        // both.
        for (int i=0; i<size; i++) {
            if (i >= count) {
                break;
            }
            ThemeMakeupConcrete concrete = concreteList.get(i);
            preloadConcrete(concrete);
        }
    }

    private static boolean isNetworkUnavailable() {
        return !NetworkUtils.isNetworkAvailable(BaseApplication.getApplication());
    }
}
