/*
 * Re-applies whatever is currently in the material list, loading any item not yet loaded, without
 * deleting it.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.a.a;

import com.lanredor.makeup.library.arcorekit.edit.ar.a.PlistDataAction;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link com.lanredor.makeup.library.arcorekit.edit.ar.a.ActionChain.Builder#replace()}
 */
public class ReplaceAction extends BaseAction implements PlistDataAction.NativeLoadApplier {

    public ReplaceAction() {
        super(null);
    }

    @Override
    public void applyNative(ARKernelInterfaceJNI nativeBlink) {
        if (isEmpty()) {
            return;
        }
        for (PlistDataBase plistData : getPlistDataList()) {
            applyPlistData(plistData);
        }
    }

    @Override
    public void apply(List<PlistDataBase> materialList) {
        // The whole material list is copied as this action's list, so later list changes don't
        // affect it, and materialList must not be null. Each item is disabled so a later delete
        // skips it. Until apply runs, the list is null and both native passes return at once.
        List<PlistDataBase> remainPlistDataList = new ArrayList<>(materialList);
        setPlistDataList(remainPlistDataList);
        for (PlistDataBase plistData : remainPlistDataList) {
            plistData.setEnabled(false);
        }
    }

    @Override
    public void loadNative(ARKernelInterfaceJNI nativeBlink) {
        if (isEmpty()) {
            return;
        }
        for (PlistDataBase plistData : getPlistDataList()) {
            loadPlistData(nativeBlink, plistData);
        }
    }
}
