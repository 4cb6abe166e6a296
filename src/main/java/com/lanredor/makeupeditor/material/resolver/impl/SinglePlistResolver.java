/*
 * Produces a one-item result from the library factory's halfFace preset, or null if that plist is
 * missing or failed to parse.
 */
package com.lanredor.makeupeditor.material.resolver.impl;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataFactory;
import com.lanredor.makeupeditor.material.resolver.BaseResolver;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 单plist
 */
public class SinglePlistResolver extends BaseResolver<Void, ResolveResult> {
    private static final String TAG = "Debug_d";

    //具体塞值实现
    public ResolveResult resolve(Void p) {
        // Kept as PlistDataBase with no cast, unlike the sibling resolvers, so any plist type the
        // preset yields is accepted.
        PlistDataBase plistData = PlistDataFactory.DEFAULT.create(PlistDataFactory.PlistDataConfig.PlistDataPresets.halfFace());
        // Invalid data is logged and yields null rather than an empty list.
        if (!isValid(plistData)) {
            Debug.error(TAG, "resolve()...error");
            return null;
        }
        Debug.info(TAG, "resolve()...success");
        List<PlistDataBase> plistDatas = new ArrayList<>(1);
        plistDatas.add(plistData);
        ResolveResult result = new ResolveResult();
        result.setPlists(plistDatas);
        return result;
    }
}
