/*
 * Shared base for the edit actions: it holds the plist data list that one action works on and
 * supplies the native steps its subclasses call. loadPlistData parses a configuration into a
 * native handle and prepares it. applyPlistData switches that handle on, starts its background
 * music and refreshes the data. deleteNativePlistData stops the music, releases the data and
 * deletes the handle. The enabled flag set in each subclass's apply decides whether a later delete
 * goes ahead, so apply on the material list comes before the native passes.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.a.a;

import com.lanredor.makeup.library.arcorekit.edit.ar.a.PlistDataAction;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.MouthPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARMouthType;
import com.lanredor.makeup.library.arcorekit.util.ARCoreKitLog;
import com.lanredor.makeup.library.arcorekit.util.CollectionUtils;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

import java.util.List;

/**
 * Root implementation of {@link PlistDataAction}, different implementation will process the {@link PlistDataBase}
 * separately in {@link PlistDataAction.NativeApplier}, and add or remove the other plist data when
 * {@link PlistDataAction#apply(List)} is called.
 */
public abstract class BaseAction implements PlistDataAction, PlistDataAction.NativeApplier {

    private static final String TAG = "Debug_b";

    /**
     * May be null: DeleteAction and ReplaceAction start with null and fill it from the material
     * list inside apply, so isEmpty is true until then.
     */
    private List<PlistDataBase> plistDataList;

    public BaseAction(List<PlistDataBase> plistDataList) {
        this.plistDataList = plistDataList;
    }

    public List<PlistDataBase> getPlistDataList() {
        return plistDataList;
    }

    private ARKernelPlistDataInterfaceJNI parseConfiguration(ARKernelInterfaceJNI nativeBlink,
                                                             String path, String basePath,
                                                             ARMouthType mouthType) {
        // A missing mouth type is passed to the parser as -1; only MouthPlistData supplies one.
        int currentFaceTypeValue = mouthType == null ? -1 : mouthType.getConfigIndex();
        return nativeBlink.parserMTDataConfiguration(path, basePath, "", currentFaceTypeValue);
    }

    void applyPlistData(PlistDataBase plistData) {
        if (plistData == null) {
            return;
        }
        ARKernelPlistDataInterfaceJNI nativePlistData = plistData.getPlistData();
        // With no native handle, nothing is applied and only a warning is logged.
        if (nativePlistData == null) {
            ARCoreKitLog.warning(TAG, "setPlistDataApply()... [" + plistData + "] already deleted.");
            return;
        }
        nativePlistData.setApply(true);
        if (nativePlistData.hasBGM()) {
            nativePlistData.playBGM();
        }
        plistData.refresh();
    }

    boolean loadPlistData(ARKernelInterfaceJNI nativeBlink, PlistDataBase plistData) {
        // Already loaded data is not parsed again and counts as success; plistData itself must not
        // be null here.
        if (plistData.getPlistData() != null) {
            ARCoreKitLog.warning(TAG, "loadPlistData()... [" + plistData + "] already loaded.");
            return true;
        }
        ARMouthType mouthType = null;
        if (plistData instanceof MouthPlistData) {
            mouthType = ((MouthPlistData) plistData).getMouthType();
        } else if (plistData instanceof ParamPlistData) {
            ParamPlistData paramPlistData = (ParamPlistData) plistData;
            MakeupPartColor customPartColor = paramPlistData.getExtra();
            if (customPartColor != null) {
                paramPlistData.setRgba(customPartColor.getRGBA());
                paramPlistData.setOpacity(customPartColor.getOpacity());
            }
            // An opacity of 0, whether unset or taken from the custom colour, is raised to full,
            // so 0f becomes 1f while 0.4f stays 0.4f.
            float opacity = paramPlistData.getOpacity();
            paramPlistData.setOpacity(opacity == 0f ? 1f : opacity);
        }
        ARKernelPlistDataInterfaceJNI nativePlistData = parseConfiguration(nativeBlink,
                plistData.getPath(),
                plistData.getBasePath(),
                mouthType
        );
        if (nativePlistData == null) {
            return false;
        }
        // The handle is stored even when prepare() returns false, so a second load returns true
        // without retrying.
        boolean result = nativePlistData.prepare();
        plistData.setPlistData(nativePlistData);
        return result;
    }

    void deleteNativePlistData(ARKernelInterfaceJNI nativeBlink, PlistDataBase plistData) {
        if (plistData == null) {
            return;
        }
        // Disabled data, as left by ApplyAction or ReplaceAction, is kept and not deleted.
        if (!plistData.isEnabled()) {
            ARCoreKitLog.warning(TAG, "deleteNativePlistData()... [" + plistData + "] cancel delete.");
            return;
        }
        ARKernelPlistDataInterfaceJNI nativePlistData = plistData.getPlistData();
        if (nativePlistData == null) {
            ARCoreKitLog.warning(TAG, "deleteNativePlistData()... [" + plistData + "] already deleted.");
            return;
        }
        // The music is stopped and the data released before the kernel deletes the configuration.
        if (nativePlistData.hasBGM()) {
            nativePlistData.stopBGM();
        }
        plistData.release();
        nativeBlink.deleteConfiguration(nativePlistData);
    }

    public void setPlistDataList(List<PlistDataBase> plistDataList) {
        this.plistDataList = plistDataList;
    }

    public boolean isEmpty() {
        return CollectionUtils.isNullOrEmpty(getPlistDataList());
    }
}
