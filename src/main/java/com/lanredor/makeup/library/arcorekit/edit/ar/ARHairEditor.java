/*
 * Keeps the current hair mid-points data, replaces it in the scene through an ActionChain, and
 * adjusts or reads it in place.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar;

import com.lanredor.makeup.library.arcorekit.edit.ar.a.ActionChain;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.HairMidPointsPlistData;
import com.lanredor.makeup.library.arcorekit.util.ARCoreKitLog;

public class ARHairEditor {

    private static final String TAG = "Debug_d";

    private HairMidPointsPlistData hairDaub;
    private ARSceneEditor sceneEditor;

    public ARHairEditor(ARSceneEditor sceneEditor) {
        this.sceneEditor = sceneEditor;
    }

    /**
     * Sets the value on the current data and refreshes it; until setHairDaub has stored data it
     * only logs a warning.
     */
    public void setHairAlpha(float alpha) {
        if(hairDaub == null) {
            ARCoreKitLog.warning(TAG, "setDaubMode()... mPlistDataHairDaub=null");
            return;
        }

        hairDaub.setValue(alpha);
        hairDaub.refresh();

    }

    /**
     * The removal of the previous data (null on the first call) and the apply of the new one go
     * into a single chain.
     */
    public void setHairDaub(HairMidPointsPlistData value) {
        HairMidPointsPlistData removedData = this.hairDaub;
        hairDaub = value;
        sceneEditor.applyChain(new ActionChain.Builder()
                .remove(removedData)
                .apply(hairDaub)
                .build());
    }

    /**
     * Returns null until setHairDaub has stored data.
     */
    public float[] getHairValues() {
        if (hairDaub == null) {
            return null;
        }
        return hairDaub.getHairMidPoints();
    }
}
