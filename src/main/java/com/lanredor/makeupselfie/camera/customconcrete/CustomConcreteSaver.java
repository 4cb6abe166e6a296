/*
 * Resets a stored concrete to the INIT download state, persists that change and deletes each given
 * material through MakeupDownloadUtil.
 */
package com.lanredor.makeupselfie.camera.customconcrete;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupeditor.util.MakeupDownloadUtil;
import com.lanredor.makeupselfie.makeupdao.CustomMakeupStore;

import java.util.List;

public class CustomConcreteSaver {
    public static void saveConcreteWithMaterials(CustomMakeupConcrete concrete,
        List<ThemeMakeupMaterial> materials) {
        if (concrete != null) {
            // The state is written and persisted before any deletion. A null material list still
            // resets the concrete, while a null concrete does nothing at all.
            DownloadStateHelper.setDownloadState(concrete, DownloadState.INIT);
            CustomMakeupStore.update(concrete);
            if (materials != null) {
                for (ThemeMakeupMaterial material : materials) {
                    MakeupDownloadUtil.deleteMaterial(material);
                }
            }
        }
    }
}
