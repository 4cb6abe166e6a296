/*
 * Manages one hair parameter data object and its daub data for a face layer, and sends their
 * replacement to ARSceneEditor as an action chain. setHairData must run first, because the mode,
 * brush and mask methods act on the current daub data and only log a warning while none is set.
 * Those setters change the data object in place and call refresh, without building a chain.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar;

import com.lanredor.makeup.library.arcorekit.edit.ar.a.ActionChain;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.HairDaubPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.util.ARCoreKitLog;

public class ARDaubEditor {

    private static final String TAG = "Debug_c";
    private HairDaubPlistData daubData;
    private ParamPlistData hairData;
    private ARSceneEditor sceneEditor;

    public ARDaubEditor(ARSceneEditor sceneEditor) {
        this.sceneEditor = sceneEditor;
    }

    public void setDaubMode(int model) {

        if(daubData == null) {
            ARCoreKitLog.warning(TAG, "setDaubMode()... mPlistDataHairDaub=null");
            return;
        }

        daubData.setDaubModel(model);
        daubData.refresh();
    }

    /**
     * Swaps in a new hair/daub pair, tags both with layerIndex as their face id, and links the
     * daub data to the hair data. The chain removes the previous pair, which is null on the first
     * call, and applies the new one. Both arguments must be non-null, since setFaceId is called on
     * them after the fields are already replaced.
     */
    public void setHairData(ParamPlistData hairData, HairDaubPlistData daubData, int layerIndex) {
        ParamPlistData removedHair = this.hairData;
        HairDaubPlistData removedDaub = this.daubData;
        this.hairData = hairData;
        this.daubData = daubData;
        int faceIndex = layerIndex;
        this.hairData.setFaceId(faceIndex);
        this.daubData.setFaceId(faceIndex);
        ActionChain chain = new ActionChain.Builder()
                .remove(removedHair)
                .remove(removedDaub)
                .apply(hairData)
                .apply(daubData)
                .build();
        this.daubData.setParamPlistData(this.hairData);
        sceneEditor.applyChain(chain);
    }

    public void saveDaubMask(String path) {
        if(daubData == null) {
            ARCoreKitLog.warning(TAG, "saveDaubMask()... mPlistDataHairDaub=null");
            return;
        }
        daubData.saveHairMask(path);
    }

    public void setBrushSize(int brushSize) {
        if(daubData == null) {
            ARCoreKitLog.warning(TAG, "setBrushSize()... mPlistDataHairDaub=null");
            return;
        }
        daubData.setBrushSize(brushSize);
        daubData.refresh();
    }
}
