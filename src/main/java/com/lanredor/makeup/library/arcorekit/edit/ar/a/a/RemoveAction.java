/*
 * Takes chosen plist data out of the material list and deletes it natively.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.a.a;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;

import java.util.List;

/**
 * {@link com.lanredor.makeup.library.arcorekit.edit.ar.a.ActionChain.Builder#remove(PlistDataBase)}
 */
public class RemoveAction extends BaseAction {

    public RemoveAction(List<PlistDataBase> plistDataList) {
        super(plistDataList);
    }

    @Override
    public void applyNative(ARKernelInterfaceJNI nativeBlink) {
        if (isEmpty()) {
            return;
        }
        for (PlistDataBase plistData : getPlistDataList()) {
            deleteNativePlistData(nativeBlink, plistData);
        }
    }


    @Override
    public void apply(List<PlistDataBase> materialList) {
        // apply must run before applyNative. It sets each item enabled, which lifts the disabled
        // mark left by ApplyAction, so deleteNativePlistData does not cancel. removeAll drops
        // every matching entry, including duplicates.
        if (isEmpty()) {
            return;
        }
        List<PlistDataBase> remainPlistDataList = getPlistDataList();
        materialList.removeAll(remainPlistDataList);
        for (PlistDataBase plistData : remainPlistDataList) {
            plistData.setEnabled(true);
        }
    }

}
