package com.lanredor.makeup.library.arcorekit.edit.ar.a.a;

import com.lanredor.makeup.library.arcorekit.edit.ar.a.PlistDataAction;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;

import java.util.List;

/**
 * Adds its plist data to the material list, then loads and applies it natively.
 */
public class ApplyAction extends BaseAction implements PlistDataAction.NativeLoadApplier {

    public ApplyAction(List<PlistDataBase> plistDataList) {
        super(plistDataList);
    }

    @Override
    public void applyNative(ARKernelInterfaceJNI nativeBlink) {
        // With no queued data, this does nothing.
        if (isEmpty()) {
            return;
        }
        for (PlistDataBase plistData : getPlistDataList()) {
            applyPlistData(plistData);
        }
    }

    @Override
    public void apply(List<PlistDataBase> materialList) {
        if (isEmpty()) {
            return;
        }
        List<PlistDataBase> currentPlistDataList = getPlistDataList();
        // Marked disabled so deleteNativePlistData skips them; only delete, clear and remove set
        // the flag back.
        materialList.addAll(currentPlistDataList);
        for (PlistDataBase plistData : currentPlistDataList) {
            plistData.setEnabled(false);
        }
    }


    @Override
    public void loadNative(ARKernelInterfaceJNI nativeBlink) {
        if (isEmpty()) {
            return;
        }
        for (PlistDataBase plistData : getPlistDataList()) {
            // The result is ignored; data that is already loaded is left as is.
            loadPlistData(nativeBlink, plistData);
        }
    }

}
