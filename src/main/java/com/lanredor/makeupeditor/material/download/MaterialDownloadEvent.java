/*
 * EventBus payload carrying a material whose download state or progress has just changed, posted
 * by MaterialDownloadTask.
 */
package com.lanredor.makeupeditor.material.download;

import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;

public class MaterialDownloadEvent {

    private ThemeMakeupMaterial material;

    public MaterialDownloadEvent(ThemeMakeupMaterial material) {
        this.material = material;
    }

    public ThemeMakeupMaterial getMaterial() {
        return material;
    }
}
