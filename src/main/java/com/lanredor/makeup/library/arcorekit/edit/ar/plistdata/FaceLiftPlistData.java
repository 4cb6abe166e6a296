/*
 * Stores face-lift slider values per part and writes them to the matching slider controls of the
 * parsed configuration. setValue records a value and marks bit 1. applyParams, called from the
 * base refresh, then writes every stored value, provided the type is FACE_LIFT and part controls
 * exist.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARFaceLiftPart;
import com.lanredor.makeup.library.arcorekit.util.CollectionUtils;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceLiftPlistData extends PlistDataBase {
    private BitFlags dirty = new BitFlags();
    /**
     * Holds the latest value for each part; a repeated setValue for the same part overwrites the
     * earlier value.
     */
    private HashMap<ARFaceLiftPart, Float> sliderValues = new HashMap<>(ARFaceLiftPart.values().length);

    private void applyFaceIds() {
        if (!this.dirty.hasFlag(1)) {
            return;
        }
        if (this.getType() == null || this.getType() != ARPlistDataType.FACE_LIFT) {
            return;
        }
        ARKernelPlistDataInterfaceJNI plistData = this.getPlistData();
        // With no parsed data or no part controls, the stored values wait for a later refresh.
        if (plistData == null || plistData.getPartControl() == null) {
            return;
        }
        HashMap<ARFaceLiftPart, Float> sliderValues = new HashMap<>(this.sliderValues);
        for (ARFaceLiftPart part : sliderValues.keySet()) {
            // Each part finds its controls by its own slide flag; a part with no matching control
            // is skipped.
            ArrayList<ARKernelParamSliderControlJNI> controls = this.findSliderControls(part.getSlideParamFlag());
            if (CollectionUtils.isNullOrEmpty(controls)) {
                continue;
            }
            for (ARKernelParamSliderControlJNI sliderControl : controls) {
                sliderControl.setCurrentValue(sliderValues.get(part));
                sliderControl.dispatch();
            }
        }
    }

    public void setValue(ARFaceLiftPart part, float value) {
        this.sliderValues.put(part, value);
        this.dirty.addFlag(1);
    }

    @Override
    protected void applyParams() {
        this.applyFaceIds();
    }
}
