/*
 * Edits the plist data of one face layer. Each data object is kept in a LayerRegistry looked up by
 * its ARPlistDataType, while face-lift data is held in its own field. Replacing or removing data
 * builds an ActionChain that removes the old object and applies the new one, then hands it to
 * ARSceneEditor. Alpha changes instead update the stored object in place and refresh it. Data
 * added through replaceData or setFaceLiftData gets layerIndex as its face id.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar;

import com.lanredor.makeup.library.arcorekit.edit.ar.a.ActionChain;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.FaceLiftPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.registry.LayerRegistry;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARFaceLiftPart;
import com.lanredor.makeup.library.arcorekit.util.ARCoreKitLog;

public class ARPlistEditor {

    private static final String TAG = "Debug_b";

    private LayerRegistry layerRegistry;
    private ARSceneEditor sceneEditor;
    private int layerIndex;
    private FaceLiftPlistData faceLiftData;

    public ARPlistEditor(ARSceneEditor sceneEditor, int layerIndex) {
        this.layerRegistry = new LayerRegistry();
        this.sceneEditor = sceneEditor;
        this.layerIndex = layerIndex;
    }

    /**
     * Takes the data of this type out of the registry and submits a chain that only removes it;
     * nothing happens when no data of the type is registered.
     */
    public void applyType(ARPlistDataType type) {
        PlistDataBase removedData = layerRegistry.remove(type);
        if (removedData == null) {
            return;
        }
        ActionChain chain = new ActionChain.Builder()
                .remove(removedData)
                .build();
        sceneEditor.applyChain(chain);
    }

    /**
     * 调整模型透明度
     */
    public void adjustAlpha(ARPlistDataType type, float alpha) {
        // The stored object must be a ParamPlistData, since it is cast without a check and any
        // other subtype throws ClassCastException.
        PlistDataBase plistDataBase = layerRegistry.get(type);
        if(plistDataBase == null) {
            return;
        }
        ParamPlistData paramPlistData = (ParamPlistData) plistDataBase;
        paramPlistData.setValue(alpha);
        paramPlistData.refresh();

    }

    /**
     * newData must be non-null. The previous object of the same type is fetched before add so the
     * chain can remove it; it is null when the type had no entry.
     */
    public void replaceData(PlistDataBase newData) {
        PlistDataBase old = layerRegistry.get(newData.getType());
        int faceIndex = layerIndex;
        newData.setFaceId(faceIndex);
        layerRegistry.add(newData);
        sceneEditor.applyChain(new ActionChain.Builder()
                .remove(old)
                .apply(newData)
                .build());
    }

    /**
     * Same swap as replaceData but for the single face-lift slot, which is not put in the
     * registry; the argument must be non-null.
     */
    public void setFaceLiftData(FaceLiftPlistData faceLiftData) {
        FaceLiftPlistData removedData = this.faceLiftData;
        this.faceLiftData = faceLiftData;
        int faceIndex = layerIndex;
        this.faceLiftData.setFaceId(faceIndex);
        sceneEditor.applyChain(new ActionChain.Builder()
                .remove(removedData)
                .apply(faceLiftData)
                .build());
    }

    /**
     * Changes only one part's value; it warns and returns if setFaceLiftData has not run.
     */
    public void adjustFaceLiftAlpha(ARFaceLiftPart part, float alpha) {
        if(faceLiftData == null) {
            ARCoreKitLog.warning(TAG, "adjustFaceLiftAlpha()...mPlistDataFaceLift=null");
            return;
        }
        faceLiftData.setValue(part, alpha);
        faceLiftData.refresh();
    }
}
