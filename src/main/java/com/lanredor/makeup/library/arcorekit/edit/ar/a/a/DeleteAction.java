package com.lanredor.makeup.library.arcorekit.edit.ar.a.a;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.util.CollectionUtils;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes over every plist data of the material list and deletes it natively.
 */
public class DeleteAction extends BaseAction {

    public DeleteAction() {
        // The list stays null until apply() runs, so applyNative before that does nothing.
        super(null);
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
        if (CollectionUtils.isNullOrEmpty(materialList)) {
            return;
        }
        // A snapshot copy, so ClearAction emptying the material list afterwards does not empty the
        // set to delete.
        ArrayList<PlistDataBase> gonePlistDataList = new ArrayList<>(materialList);
        setPlistDataList(gonePlistDataList);
        for (PlistDataBase plistData : gonePlistDataList) {
            // Enabled, so deleteNativePlistData goes ahead for each item instead of cancelling.
            plistData.setEnabled(true);
        }
    }

}
