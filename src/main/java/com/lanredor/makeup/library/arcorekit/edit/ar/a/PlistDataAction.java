/*
 * Contract for one edit step: apply updates the shared material list, while NativeApplier and
 * NativeLoadApplier add optional native apply and load passes on the kernel interface.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.a;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;

import java.util.List;

public interface PlistDataAction {

    interface NativeLoadApplier extends NativeApplier {
        void loadNative(ARKernelInterfaceJNI nativeBlink);
    }

    interface NativeApplier {
        void applyNative(ARKernelInterfaceJNI nativeBlink);
    }

    void apply(List<PlistDataBase> materialList);

}
