/*
 * Sets per-region eye-shadow colours on the parsed configuration after the parent's parameter
 * pass. setColor stores one RGBA array per colour key and marks bit 1. applyParams then matches
 * each key to the static part controls that have the same eye-shadow type, and sets the colour on
 * their colour controls that have flag 16385.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.AREyeShadowColor;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamColorControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

import java.util.ArrayList;
import java.util.HashMap;

public class EyeShadowPlistData extends ParamPlistData {
    private BitFlags dirty = new BitFlags();
    /**
     * One RGBA array per key, kept as passed rather than copied.
     */
    private HashMap<AREyeShadowColor, float[]> colors = new HashMap<>(AREyeShadowColor.values().length);

    private void applyFaceIds() {
        if (!this.dirty.hasFlag(1)) {
            return;
        }
        // Only an EYESHADOW type gets colours; any other type returns here.
        if (this.getType() == null || this.getType() != ARPlistDataType.EYESHADOW) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] controls = this.getPartControls();
        if (controls == null) {
            return;
        }
        // Works on a copy of the map, so a setColor call during dispatch does not affect this
        // pass.
        HashMap<AREyeShadowColor, float[]> colors = new HashMap<>(this.colors);
        for (AREyeShadowColor shadowColor : colors.keySet()) {
            for (ARKernelPartControlInterfaceJNI partControl : controls) {
                // Only static part controls report an eye-shadow type; all other kinds are
                // skipped.
                if (!(partControl instanceof ARKernelStaticPartControlInterfaceJNI)) {
                    continue;
                }
                ARKernelStaticPartControlInterfaceJNI staticPartControl = (ARKernelStaticPartControlInterfaceJNI) partControl;
                int eyeShadowType = staticPartControl.getEyeShadowType();
                // One key can update several part controls. A part that no key matches keeps its
                // current colour.
                if (shadowColor.getEyeShadowType() == eyeShadowType) {
                    float[] rgba = colors.get(shadowColor);
                    ArrayList<ARKernelParamColorControlJNI> colorParamControls = new ArrayList<>();
                    this.collectParamControls(staticPartControl, 16385, ARKernelParamColorControlJNI.class, colorParamControls);
                    for (ARKernelParamColorControlJNI control : colorParamControls) {
                        control.setCurrentRGBAValue(rgba);
                        control.dispatch();
                    }
                }
            }
        }
    }

    public void setColor(AREyeShadowColor part, float[] rgba) {
        this.colors.put(part, rgba);
        this.dirty.addFlag(1);
    }

    @Override
    protected void applyParams() {
        // The parent's parameters are applied first, then the colours.
        super.applyParams();
        this.applyFaceIds();
    }
}
