/*
 * Holds one shared selection of a single makeup item: a custom makeup, a theme makeup or a theme
 * material. Each setter stores its argument and nulls the other two, so at most one of them is
 * non-null at a time. clear() nulls all three. Each is...Downloaded check returns true only when
 * the passed object is the stored instance and its download state is FINISH.
 */
package com.lanredor.makeupselfie.camera.helper;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;

public class MakeupSelection {
    private static MakeupSelection instance;
    private CustomMakeupConcrete customMakeup;
    private ThemeMakeupConcrete themeMakeup;
    private ThemeMakeupMaterial themeMaterial;

    private MakeupSelection() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MakeupSelection getInstance() {
        if (instance == null) {
            instance = new MakeupSelection();
        }
        return instance;
    }

    public void setCustomMakeup(CustomMakeupConcrete customMakeup) {
        this.customMakeup = customMakeup;
        this.themeMakeup = null;
        this.themeMaterial = null;
    }

    public void setThemeMakeup(ThemeMakeupConcrete themeMakeup) {
        this.themeMakeup = themeMakeup;
        this.customMakeup = null;
        this.themeMaterial = null;
    }

    public void setThemeMaterial(ThemeMakeupMaterial themeMaterial) {
        this.themeMaterial = themeMaterial;
        this.themeMakeup = null;
        this.customMakeup = null;
    }

    public void clear() {
        this.themeMaterial = null;
        this.customMakeup = null;
        this.themeMakeup = null;
    }

    /**
     * Compares by reference with ==, so an equal but distinct object gives false. A null argument,
     * or no stored custom makeup, also gives false before the download state is looked up.
     */
    public boolean isCustomMakeupDownloaded(CustomMakeupConcrete customMakeup) {
        return customMakeup != null &&
                this.customMakeup != null &&
                customMakeup == this.customMakeup &&
                DownloadStateHelper.getDownloadState(customMakeup) == DownloadState.FINISH;
    }

    public boolean isThemeMakeupDownloaded(ThemeMakeupConcrete themeMakeup) {
        return themeMakeup != null &&
                this.themeMakeup != null &&
                this.themeMakeup == themeMakeup &&
                DownloadStateHelper.getDownloadState(themeMakeup) == DownloadState.FINISH;
    }

    public boolean isThemeMaterialDownloaded(ThemeMakeupMaterial themeMaterial) {
        return themeMaterial != null &&
                this.themeMaterial != null &&
                this.themeMaterial == themeMaterial &&
                DownloadStateHelper.getDownloadState(themeMaterial) == DownloadState.FINISH;
    }
}
