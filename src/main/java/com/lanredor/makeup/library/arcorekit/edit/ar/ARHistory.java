/*
 * Remembers the latest pair of plist data given to recordChange and switches the scene over to it.
 * Each call submits one chain that removes the pair recorded before and applies the new pair.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar;

import com.lanredor.makeup.library.arcorekit.edit.ar.a.ActionChain;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.BasicPlistData;

public class ARHistory {
    private static final String TAG = "Debug_a";

    private ARSceneEditor sceneEditor;
    private BasicPlistData firstData;
    private BasicPlistData secondData;

    public ARHistory(ARSceneEditor sceneEditor) {
        this.sceneEditor = sceneEditor;
    }

    /**
     * The fields are replaced before the chain is applied, so the next call removes exactly this
     * pair.
     */
    public void recordChange(BasicPlistData previous, BasicPlistData current) {
        BasicPlistData oldPrevious = firstData;
        BasicPlistData oldCurrent = secondData;
        firstData = previous;
        secondData = current;
        sceneEditor.applyChain(new ActionChain.Builder()
                .remove(oldPrevious)
                .remove(oldCurrent)
                .apply(previous)
                .apply(current)
                .build());
    }
}
