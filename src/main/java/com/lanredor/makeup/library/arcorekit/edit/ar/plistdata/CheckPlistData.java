/*
 * Holds one on/off value and writes it to every check control that matches a fixed param flag,
 * dispatching each control after setting it. setChecked marks bit 1 in the dirty flags, and
 * applyParams pushes the value only when that bit is set.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;
import com.lanredor.makeup.library.arcorekit.util.CollectionUtils;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamCheckControlJNI;

import java.util.ArrayList;

/**
 * Plist data with a single on/off check parameter.
 */
public class CheckPlistData extends PlistDataBase {


    private boolean checked;

    /**
     * Only bit 1 is used here, meaning the checked value has changed.
     */
    private BitFlags dirty = new BitFlags();

    public void setChecked(boolean checked) {
        this.checked = checked;
        dirty.addFlag(1);
    }

    @Override
    protected void applyParams() {
        applyChecked();
    }

    private void applyChecked() {
        if (dirty.hasFlag(1)) {
            ArrayList<ARKernelParamCheckControlJNI> checkControls = findCheckControls(0x1039);

            // The lookup may return null or an empty list; the null-or-empty check skips both
            // without error.
            if (!CollectionUtils.isNullOrEmpty(checkControls)) {

                for (ARKernelParamCheckControlJNI r : checkControls) {
                    r.setCurrentValue(checked);
                    r.dispatch();
                }
            }
        }
    }
}
