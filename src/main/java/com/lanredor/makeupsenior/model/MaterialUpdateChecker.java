/*
 * Decides whether a theme makeup material should be offered an update; null, id -1, not fully
 * downloaded and local materials are all rejected before the flags are read.
 */
package com.lanredor.makeupsenior.model;

import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;

public class MaterialUpdateChecker {
    public static boolean needsUpdate(ThemeMakeupMaterial themeMakeupMaterial) {
        if (themeMakeupMaterial == null) {
            return false;
        }
        if (themeMakeupMaterial.getMaterialId() == -1) {
            return false;
        }
        if (DownloadStateHelper.getDownloadState(themeMakeupMaterial) != DownloadState.FINISH) {
            return false;
        }
        if (themeMakeupMaterial.getIsLocal()) {
            return false;
        }
        // Both conditions must hold: the material is shown and its update flag is exactly the
        // string "1"; a null flag gives false.
        return themeMakeupMaterial.getNeedShow() && "1".equals(themeMakeupMaterial.getUpdateFlag());
    }
}
