/*
 * Produces a one-item result holding a face lift plist from the library factory. A flag fixed at
 * construction chooses the real-time preset or the standard one. Returns null if the plist is
 * missing or failed to parse.
 */
package com.lanredor.makeupeditor.material.resolver.impl;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.FaceLiftPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataFactory;
import com.lanredor.makeupeditor.material.resolver.BaseResolver;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 单plist+切换
 */
public class ToggledPlistResolver extends BaseResolver<Void, ResolveResult> {
    private static final String TAG = "Debug_b";
    /**
     * Set once in the constructor: true selects faceLiftRealTime, false selects faceLift.
     */
    private boolean useOnline;
    /**
     * Defaults to the standard faceLift preset.
     */
    public ToggledPlistResolver() {
        this(false);
    }
    public ToggledPlistResolver(boolean useOnline) {
        this.useOnline = useOnline;
    }
    //具体塞值实现
    public ResolveResult resolve(Void p) {
        FaceLiftPlistData plistData=null;
        if (useOnline){
            plistData=(FaceLiftPlistData) PlistDataFactory.DEFAULT.create(PlistDataFactory.PlistDataConfig.PlistDataPresets.faceLiftRealTime());
        }else{
            plistData=(FaceLiftPlistData) PlistDataFactory.DEFAULT.create(PlistDataFactory.PlistDataConfig.PlistDataPresets.faceLift());
        }
        // Either branch can yield an invalid plist; both are handled alike by logging and
        // returning null.
        if (!isValid(plistData)) {
            Debug.error(TAG, "resolve()...error");
            return null;
        }
        Debug.info(TAG, "resolve()...success");
        List<PlistDataBase> plistDatas = new ArrayList<>(1);
        plistDatas.add(plistData);

        ResolveResult result=new ResolveResult();
        result.setPlists(plistDatas);
        return result;
    }
}
