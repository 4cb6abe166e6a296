/*
 * Writes stored beauty settings into the controls of the parsed configuration: check states, an
 * overall intensity on the type's alpha slider, and per-part slider values. Each step runs only
 * when its own bit in this class's dirty flags is set. These bits are separate from the base
 * class's private flags.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARBeautyPart;
import com.lanredor.makeup.library.arcorekit.util.CollectionUtils;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamCheckControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @deprecated 美颜解析类
 */
@Deprecated
public class BeautyPlistData extends PlistDataBase {
    private BitFlags dirty = new BitFlags();
    private HashMap<ARBeautyPart, Boolean> checkStates = new HashMap<>(ARBeautyPart.values().length);
    private HashMap<ARBeautyPart, Float> sliderValues = new HashMap<>(ARBeautyPart.values().length);
    /**
     * Written to every slider whose flag equals the type's alpha flag.
     */
    private float intensity;

    private void applyFaceIds() {
        if (!dirty.hasFlag(1) || getType() == null) {
            return;
        }
        // An alpha flag of 0 means there is no alpha slider, so nothing is written. HALF_FACE
        // stops here, while BEAUTY looks up flag 4133.
        int alphaParamFlag = getType().getPartAlphaParamFlag();
        if (alphaParamFlag == 0) {
            return;
        }
        ArrayList<ARKernelParamSliderControlJNI> controls = findSliderControls(alphaParamFlag);
        if (CollectionUtils.isNullOrEmpty(controls)) {
            return;
        }
        for (ARKernelParamSliderControlJNI control : controls) {
            control.setCurrentValue(intensity);
            control.dispatch();
        }
    }

    private void applyPartVisibility() {
        if (!this.dirty.hasFlag(4)) {
            return;
        }
        // Loops over a copy, so changes to the field during dispatch don't disturb the iteration.
        HashMap<ARBeautyPart, Float> sliderValues = new HashMap<>(this.sliderValues);
        for (ARBeautyPart part : sliderValues.keySet()) {
            // Parts without slider support are skipped even when a value is stored for them.
            if (!part.isSlideSupported()) {
                continue;
            }
            ArrayList<ARKernelParamSliderControlJNI> controls = findSliderControls(part.getParamFlag());
            if (CollectionUtils.isNullOrEmpty(controls)) {
                continue;
            }
            for (ARKernelParamSliderControlJNI control : controls) {
                control.setCurrentValue(sliderValues.get(part));
                control.dispatch();
            }
        }
    }

    private void applyChecks() {
        if (!this.dirty.hasFlag(2)) {
            return;
        }
        HashMap<ARBeautyPart, Boolean> checkStates = new HashMap<>(this.checkStates);
        for (ARBeautyPart part : checkStates.keySet()) {
            ArrayList<ARKernelParamCheckControlJNI> controls = this.findCheckControls(part.getParamFlag());
            // Controls are looked up before the support check; an unsupported part is skipped
            // either way.
            if (!part.isCheckSupported() || CollectionUtils.isNullOrEmpty(controls)) {
                continue;
            }
            for (ARKernelParamCheckControlJNI control : controls) {
                control.setCurrentValue(checkStates.get(part));
                control.dispatch();
            }
        }
    }

    @Override
    protected void applyParams() {
        // Per-part sliders run last, so a part that shares the alpha flag ends up with its own
        // value instead of the intensity.
        applyChecks();
        applyFaceIds();
        applyPartVisibility();
    }
}
