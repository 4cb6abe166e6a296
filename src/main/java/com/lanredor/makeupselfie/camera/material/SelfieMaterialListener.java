/*
 * Contract through which the selfie material panel reports to its host: panel buttons and display,
 * the chosen face part, the theme or custom makeup picked for it, a part's material finishing
 * download, and part position changes.
 */
package com.lanredor.makeupselfie.camera.material;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupselfie.camera.material.model.SelfiePart;

import java.util.List;

public interface SelfieMaterialListener {
    void onSave();

    void onReset();

    void onCancel();

    void onPanelShown();

    void onPartChanged(SelfiePart part);

    void onMaterialSelected(SelfiePart part, ThemeMakeupMaterial material);

    void onCustomMakeupSelected(SelfiePart part, CustomMakeupConcrete custom);

    void onMaterialDownloaded(SelfiePart part, ThemeMakeupMaterial material);

    void onPositionsChanged(List<PartPosition> pairs);
}
