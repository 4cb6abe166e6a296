/*
 * Produces a two-item result from the library factory's eraserStart and eraserEnd presets, with
 * start placed before end. If either is missing or failed to parse, it logs and returns null.
 */
package com.lanredor.makeupeditor.material.resolver.impl;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.BasicPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataFactory;
import com.lanredor.makeupeditor.material.resolver.BaseResolver;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 两个plist
 */
public class PairPlistResolver extends BaseResolver<Void, ResolveResult> {
    private static final String TAG = "Debug_a";

    public ResolveResult resolve(Void p) {
        // Both presets are created before validation, so the second is built even if the first
        // already failed.
        BasicPlistData eraserStart = (BasicPlistData) PlistDataFactory.DEFAULT.create(PlistDataFactory.PlistDataConfig.PlistDataPresets.eraserStart());
        BasicPlistData eraserEnd = (BasicPlistData) PlistDataFactory.DEFAULT.create(PlistDataFactory.PlistDataConfig.PlistDataPresets.eraserEnd());
        // One invalid plist is enough to drop both; no partial result is returned.
        if (!isValid(eraserStart) || !isValid(eraserEnd)) {
            Debug.error(TAG, "resolve()...error");
            return null;
        }
        Debug.info(TAG, "resolve()...success");
        List<PlistDataBase> plistDatas = new ArrayList<>(2);
        plistDatas.add(eraserStart);
        plistDatas.add(eraserEnd);
        ResolveResult result = new ResolveResult();
        result.setPlists(plistDatas);
        return result;
    }
}
