/*
 * Builds combined lipstick and blush render data from fixed material ids. It finds the mouth plist
 * first, then the blusher plist and its color plist, checking external files before bundled
 * assets. It sets each strength as a percent and returns the mouth and blusher plists in that
 * order. Any missing or unparsable piece makes resolve log and return null.
 */
package com.lanredor.makeupeditor.material.resolver.impl;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.MouthPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupeditor.configuration.MaterialStorage;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.PlistDataFactory;
import com.lanredor.makeupeditor.material.resolver.BaseResolver;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 口红 + 腮红
 */
public class BlusherMouthResolver extends BaseResolver<Void, ResolveResult> {
    private static final String TAG = "Debug_g";
    /**
     * Percent strength for blush: 100 in tester builds, otherwise 8, which applyIntensityWithExtra
     * turns into 1.0 or 0.08.
     */
    private static final int blusherAlpha = AppConfig.getConfig().isForTester() ? 100 : 8;
    private static final MouthType defaultMouth = MouthType.getDefault();

    /**
     * Mouth strength percent: 100 for testers, else 15, giving an intensity of 0.15.
     */
    private static final int mouthThreshold = AppConfig.getConfig().isForTester() ? 100 : 15;

    public ResolveResult resolve(Void p) {
        MouthPlistData mouthPlistData;
        ParamPlistData paramPlistData=null;
        MakeupPartColor makeReplace=null;
        // Search order is external files first, then assets; the first storage holding a valid
        // file wins.
        MaterialStorage[] storages = new MaterialStorage[]{MaterialStorage.EXTERNAL_FILES, MaterialStorage.ASSETS};
        MaterialStorage storage;
        long mouthId = 2000053L;

        mouthPlistData=null;
        for (int i = 0; i < storages.length; i++) {
            storage = storages[i];
            String mouthPlistAbsolutePath = storage.appendAbsolutePath(MaterialStorage.Module.DEFAULT, MaterialStorage.Scene.CAMERA, PartPosition.MOUTH, mouthId);
            if (!storage.isFileExist(mouthPlistAbsolutePath)) {
                continue;
            }
            mouthPlistData = PlistDataFactory.createMouthPlistData(defaultMouth, mouthPlistAbsolutePath, storage.getRootPath());
            // A file that exists but fails to parse is discarded, so the loop goes on to the next
            // storage.
            if (!isValid(mouthPlistData)) {
                mouthPlistData=null;
            }
            if (null!=mouthPlistData){
                break;
            }
        }
        // Also catches the case where no storage had a valid mouth file, since a null plist is
        // invalid.
        if (!applyIntensity(mouthPlistData, mouthThreshold)) {
            Debug.error(TAG, "resolve()... parseError(material lost),materialId=2000053");
            return null;
        }
        // Blusher and color are looked up independently, so each may come from a different
        // storage. The null checks keep the first valid hit and skip later storages.
        for (int i = 0; i < storages.length; i++) {
            storage = storages[i];
            //腮红素材
            if (null==paramPlistData){
                long materialId = 3000007L;
                String blusherPlistAbsolutePath = storage.appendAbsolutePath(MaterialStorage.Module.DEFAULT, MaterialStorage.Scene.CAMERA, PartPosition.BLUSHER, materialId);
                if (storage.isFileExist(blusherPlistAbsolutePath)) {
                    paramPlistData = PlistDataFactory.createPlistData(ARPlistDataType.BLUSHER, blusherPlistAbsolutePath, storage.getRootPath());
                    if (!isValid(paramPlistData)) {
                        paramPlistData=null;
                    }
                }
            }
            //腮红颜色
            if (null==makeReplace){
                long colorMaterialId = 10001L;
                String colorMaterialPlistAbsolutePath = storage.appendAbsolutePath(MaterialStorage.Module.DEFAULT, MaterialStorage.Scene.CAMERA, PartPosition.BLUSHER_COLOR, colorMaterialId);
                if (storage.isFileExist(colorMaterialPlistAbsolutePath)) {
                    makeReplace=PlistDataFactory.createColorExtra(colorMaterialPlistAbsolutePath);
                    if (!isValid(makeReplace)) {
                        makeReplace = null;
                    }
                }
            }
        }
        // Fails if either the blusher plist or its color is missing, so both ids are logged
        // without saying which one failed.
        if (!applyIntensityWithExtra(paramPlistData,makeReplace,blusherAlpha)){
            Debug.error(TAG, "resolve()... parseError(material lost),partId=[3000007]");
            Debug.error(TAG, "resolve()... parseError(material lost),colorId=[10001]");
            return null;
        }
        Debug.info(TAG, "resolve()...success");
        List<PlistDataBase> plistDatas = new ArrayList<>();
        // The color extra is attached to the blusher plist rather than added as its own entry, and
        // the loaded flag stays unset.
        plistDatas.add(mouthPlistData);//口红
        plistDatas.add(paramPlistData);//腮红
        ResolveResult result = new ResolveResult();
        result.setPlists(plistDatas);
        return result;
    }
}
