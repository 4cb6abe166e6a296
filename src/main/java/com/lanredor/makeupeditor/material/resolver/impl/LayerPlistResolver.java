/*
 * Produces a one-item result holding the check plist built from the library factory's removeSpots
 * preset, or null when it is missing or failed to parse.
 */
package com.lanredor.makeupeditor.material.resolver.impl;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.CheckPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataFactory;
import com.lanredor.makeupeditor.material.resolver.BaseResolver;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;

import java.util.ArrayList;
import java.util.List;

public class LayerPlistResolver extends BaseResolver<Void, ResolveResult> {
    private static final String TAG = "Debug_f";
    public ResolveResult resolve(Void p) {
        // The factory used is the arcorekit library one, and its result is cast to CheckPlistData.
        CheckPlistData activePlist = (CheckPlistData)PlistDataFactory.DEFAULT.create(PlistDataFactory.PlistDataConfig.PlistDataPresets.removeSpots());
        // Any invalid plist ends resolution with a logged error and a null result.
        if (!isValid(activePlist)) {
            Debug.error(TAG, "resolve()...error");
            return null;
        }
        Debug.info(TAG, "resolve()...success");
        List<PlistDataBase> plistDatas = new ArrayList<>(1);
        plistDatas.add(activePlist);
        ResolveResult result = new ResolveResult();
        result.setPlists(plistDatas);
        return result;
    }
}
