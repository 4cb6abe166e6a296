/*
 * Base for resolvers that build plist data for the AR editor. It loads a watermark plist through
 * the editor's factory and checks that parsed plist or color data exists and did not fail parsing.
 * It writes a percent strength, plus an optional color extra, into a param plist only after those
 * checks pass. Subclasses use isValid before packaging results and the apply methods to set
 * strength.
 */
package com.lanredor.makeupeditor.material.resolver;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.WatermarkPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.ARWatermark;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeupeditor.material.PlistDataFactory;

public abstract class BaseResolver<Param, Result extends ResolveResult> {
    /**
     * Returns null when the watermark plist cannot be created. Otherwise returns whatever
     * getWatermark gives.
     */
    protected ARWatermark loadWatermark(String plistAbsolutePath, String rootPath) {
        WatermarkPlistData plistData = (WatermarkPlistData) PlistDataFactory.createPlistData(ARPlistDataType.WATERMARK, plistAbsolutePath, rootPath);
        if (plistData == null) {
            return null;
        }
        ARWatermark arWatermark = plistData.getWatermark();
        return arWatermark;
    }
    /**
     * Null and parse-failed data both count as invalid, so callers need only this one check.
     */
    protected boolean isValid(PlistDataBase plistData) {
        return plistData != null && !plistData.isParseFailed();
    }

    protected boolean isValid(MakeupPartColor make) {
        return make != null && !make.isParseFailed();
    }
    protected boolean applyIntensity(ParamPlistData p, int percent) {
        if (!isValid(p)) {
            return false;
        }
        // Percent maps linearly to a fraction with no clamping: 15 becomes 0.15 and 100 becomes
        // 1.0.
        float intensity = percent / 100.0f;
        p.setValue(intensity);
        return true;
    }
    protected boolean applyIntensityWithExtra(ParamPlistData p,MakeupPartColor extra, int percent) {
        // Both inputs must be valid; if either fails, neither the value nor the extra is written.
        if (!isValid(p)|| !isValid(extra)) {
            return false;
        }
        float intensity = percent / 100.0f;
        p.setValue(intensity);
        p.setExtra(extra);
        return true;
    }
}
