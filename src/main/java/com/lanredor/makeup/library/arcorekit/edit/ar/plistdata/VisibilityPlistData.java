/*
 * Adds two visibility switches over the part controls on top of the inherited parameter handling:
 * filterVisible for filter parts and partVisible2 for parts of type 5. A filter part is type 3, or
 * type 1 when it is a static part control reporting a global filter; hasGlobalFilter applies the
 * same test to tell whether any such part exists. The setters mark bits 1 and 2, and applyParams
 * runs the inherited steps before the two visibility steps.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

/**
 * Toggles the visibility of filter parts (type 3, or type 1 when it is a global filter)
 * and of parts of type 5.
 */
public class VisibilityPlistData extends ParamPlistData {


    /**
     * Written to every filter part when bit 1 is set.
     */
    private boolean filterVisible;
    /**
     * Applies to parts of type 5; the factory sets it to false for the makeup first and back
     * types.
     */
    private boolean partVisible2;

    private BitFlags dirty = new BitFlags();


    public void setFilterVisible(boolean filterVisible) {
        this.filterVisible = filterVisible;
        dirty.addFlag(1);
    }

    public void setPartVisible2(boolean partVisible2) {
        this.partVisible2 = partVisible2;
        dirty.addFlag(2);
    }

    @Override
    protected void applyParams() {
        super.applyParams();
        applyFilterVisibility();
        applyPartVisible2();
    }

    /**
     * Stops at the first filter part and returns false when there are no part controls. Example:
     * parts of types 2, 1 (not global) and 3 give false, false, then true, so the result is true.
     */
    public boolean hasGlobalFilter() {
        ARKernelPartControlInterfaceJNI[] arKernelPartControlInterfaceJNIS = getPartControls();
        boolean visible = false;
        if (arKernelPartControlInterfaceJNIS == null) {
            return visible;
        }

        for (ARKernelPartControlInterfaceJNI r : arKernelPartControlInterfaceJNIS) {
            // Types other than 1 and 3 leave visible unchanged; because the loop breaks as soon as
            // it is true, it is still false at the start of each pass.
            int type = r.getPartType();
            switch (type) {
                case 1:
                    if (r instanceof ARKernelStaticPartControlInterfaceJNI) {
                        ARKernelStaticPartControlInterfaceJNI staticPartControlInterfaceJNI = (ARKernelStaticPartControlInterfaceJNI) r;
                        visible = staticPartControlInterfaceJNI.getIsGlobalFilter();
                    }
                    break;
                case 3:
                    visible = true;
                    break;
            }
            if (visible)
                break;
        }

        return visible;
    }


    private void applyFilterVisibility() {
        if (dirty.hasFlag(1)) {
            ARKernelPartControlInterfaceJNI[] arKernelPartControlInterfaceJNIS = getPartControls();
            if (arKernelPartControlInterfaceJNIS != null) {
                for (ARKernelPartControlInterfaceJNI r : arKernelPartControlInterfaceJNIS) {
                    int type = r.getPartType();
                    // visible is reset for each part, so only parts that pass the filter test get
                    // setPartControlVisible, and others keep their current visibility.
                    boolean visible = false;
                    switch (type) {
                        case 1:
                            if (r instanceof ARKernelStaticPartControlInterfaceJNI) {
                                ARKernelStaticPartControlInterfaceJNI staticPartControlInterfaceJNI = (ARKernelStaticPartControlInterfaceJNI) r;
                                visible = staticPartControlInterfaceJNI.getIsGlobalFilter();
                            }
                            break;
                        case 3:
                            visible = true;
                            break;
                    }
                    if (visible) {
                        // Filter parts take the filterVisible value, so false hides them.
                        r.setPartControlVisible(filterVisible);
                    }
                }
            }
        }
    }

    private void applyPartVisible2() {
        if (dirty.hasFlag(2)) {
            ARKernelPartControlInterfaceJNI[] arKernelPartControlInterfaceJNIS = getPartControls();
            if (arKernelPartControlInterfaceJNIS != null) {
                for (ARKernelPartControlInterfaceJNI r : arKernelPartControlInterfaceJNIS) {
                    int type = r.getPartType();
                    // Only type 5 is handled; parts of other types are left as they are.
                    switch (type) {
                        case 5:
                            r.setPartControlVisible(partVisible2);
                            break;
                    }
                }
            }
        }
    }
}
