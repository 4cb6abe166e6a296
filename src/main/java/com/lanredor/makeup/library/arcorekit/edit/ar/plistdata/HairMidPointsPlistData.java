/*
 * Adds hair mid points to the inherited colour and alpha handling, writing them to every static
 * part control. setHairMidPoints marks bit 1, and applyParams first runs the inherited parameter
 * steps, then pushes the array. getHairMidPoints returns the locally set array once bit 1 is set;
 * otherwise it reads the points back from the first static part control, or returns null when
 * there are no part controls or none is static.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

/**
 * Passes hair mid points to the static part controls.
 */
public class HairMidPointsPlistData extends ParamPlistData {


    /**
     * The array reference is stored as given and handed on to the kernel.
     */
    private float[] hairMidPoints;

    /**
     * This is separate from the superclass's private flags, so bit 1 here does not clash with the
     * parent's bit 1 for part alpha.
     */
    private BitFlags dirty = new BitFlags();

    public void setHairMidPoints(float[] hairMidPoints) {
        this.hairMidPoints = hairMidPoints;
        dirty.addFlag(1);
    }

    @Override
    protected void applyParams() {
        // The parent's parameters go out before the mid points.
        super.applyParams();
        applyHairMidPoints();
    }


    private void applyHairMidPoints() {
        if (dirty.hasFlag(1)) {
            ARKernelPartControlInterfaceJNI[] arKernelPartControlInterfaceJNIS = getPartControls();
            if (arKernelPartControlInterfaceJNIS != null) {
                for (ARKernelPartControlInterfaceJNI r : arKernelPartControlInterfaceJNIS) {
                    if (r instanceof ARKernelStaticPartControlInterfaceJNI) {
                        ARKernelStaticPartControlInterfaceJNI staticPartControlInterfaceJNI = (ARKernelStaticPartControlInterfaceJNI) r;
                        staticPartControlInterfaceJNI.setHairMidPoints(hairMidPoints);
                    }
                }
            }
        }
    }

    public float[] getHairMidPoints() {
        // A locally set value wins, so it is returned even before any apply has pushed it.
        if (dirty.hasFlag(1)) {
            return hairMidPoints;
        } else {
            ARKernelPartControlInterfaceJNI[] arKernelPartControlInterfaceJNIS = getPartControls();
            if (arKernelPartControlInterfaceJNIS == null) {
                return null;
            }

            for (ARKernelPartControlInterfaceJNI r : arKernelPartControlInterfaceJNIS) {
                if (r instanceof ARKernelStaticPartControlInterfaceJNI) {
                    ARKernelStaticPartControlInterfaceJNI staticPartControlInterfaceJNI = (ARKernelStaticPartControlInterfaceJNI) r;
                    return staticPartControlInterfaceJNI.getHairMidPoints();
                }
            }

            return null;
        }
    }
}
