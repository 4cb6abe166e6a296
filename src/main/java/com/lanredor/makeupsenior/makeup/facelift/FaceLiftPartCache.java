/*
 * Keeps one ARPlistEditor per face id for a single ARSceneEditor. Each editor is created on its
 * first request and seeded with resolved face-lift data and the current slider values from the
 * BeautyFaceLiftManager singleton. Later calls for the same id return the cached editor as it is,
 * so slider changes made after creation are not applied here.
 */
package com.lanredor.makeupsenior.makeup.facelift;

import android.util.SparseArray;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARSceneEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.FaceLiftPlistData;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;
import com.lanredor.makeupeditor.material.resolver.impl.ToggledPlistResolver;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;

public class FaceLiftPartCache {
    /**
     * Keyed by face id; this class only ever adds entries and never removes them.
     */
    private SparseArray<ARPlistEditor> parts = new SparseArray<>();
    private ARSceneEditor editor;

    public FaceLiftPartCache(ARSceneEditor editor) {
        this.editor = editor;
    }

    public ARPlistEditor getOrCreatePart(int faceId) {
        ARPlistEditor part = parts.get(faceId);
        if (part == null) {
            part = new ARPlistEditor(editor, faceId);
            // The editor is cached before resolving, so if resolve returns null the bare editor
            // stays cached and later calls skip the face-lift setup for that face.
            parts.put(faceId, part);
            ToggledPlistResolver resolver = new ToggledPlistResolver();
            ResolveResult result = resolver.resolve(null);
            if (result != null) {
                FaceLiftPlistData data = (FaceLiftPlistData) result.getPlists().get(0);
                part.setFaceLiftData(data);
                // smooth and whiten have no AR face-lift counterpart
                for (BeautyFaceLiftManager.FaceLiftPart detailPart : BeautyFaceLiftManager.FaceLiftPart.values()) {
                    if (detailPart != BeautyFaceLiftManager.FaceLiftPart.SMOOTH && detailPart != BeautyFaceLiftManager.FaceLiftPart.WHITEN) {
                        // Slider values are scaled to an alpha by dividing by 100, so a chin value
                        // of 65 becomes 0.65f.
                        part.adjustFaceLiftAlpha(detailPart.getARFaceLiftPart(), BeautyFaceLiftManager.getInstance().getValue(detailPart) / 100.0f);
                    }
                }
            }
        }
        return part;
    }
}
