/*
 * Overrides parsing so that the kernel manager parses the plist with the mouth type as an extra
 * argument, next to the path and the base path. The factory sets the mouth type right after
 * construction and before init; parseDummy reads the field, so the type must be set before
 * parsing.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.kernel.KernelManager;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARMouthType;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

/**
 * Plist data that is parsed together with its mouth type.
 */
public class MouthPlistData extends ParamPlistData {

    private ARMouthType mouthType;

    @Override
    protected ARKernelPlistDataInterfaceJNI parseDummy() {
        return KernelManager.getInstance().parsePlistData(getPath(), getBasePath(), mouthType);
    }

    public void setMouthType(ARMouthType mouthType) {
        this.mouthType = mouthType;
    }

    public ARMouthType getMouthType() {
        return mouthType;
    }
}
