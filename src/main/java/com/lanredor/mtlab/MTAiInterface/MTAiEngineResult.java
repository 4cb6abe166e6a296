/*
 * Bundles the optional per-module results of one engine run. Any field may be null when that
 * module produced nothing. clone returns a copy in which every non-null result field is replaced
 * by the object its own clone() returns, so reassigning or altering those nested results in the
 * copy does not affect the source object's fields. Null fields stay null.
 */
package com.lanredor.mtlab.MTAiInterface;

import com.lanredor.mtlab.MTAiInterface.MTBodyModule.MTBodyResult;
import com.lanredor.mtlab.MTAiInterface.MTDL3DModule.MTDL3DResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentResult;
import com.lanredor.mtlab.MTAiInterface.MTSkinMicroModule.MTSkinMicroResult;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinResult;

public class MTAiEngineResult implements Cloneable {
    public MTFaceResult faceResult;
    public MTBodyResult bodyResult;
    public MTSegmentResult segmentResult;
    public MTSkinResult skinResult;
    public MTSkinMicroResult skinMicroResult;
    public MTDL3DResult dl3dResult;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone first copies every field reference, so the null checks below only decide
        // which references get swapped for nested clones.
        MTAiEngineResult result = (MTAiEngineResult) super.clone();
        if (faceResult != null) {
            result.faceResult = (MTFaceResult) faceResult.clone();
        }
        if (bodyResult != null) {
            result.bodyResult = (MTBodyResult) bodyResult.clone();
        }
        if (segmentResult != null) {
            result.segmentResult = (MTSegmentResult) segmentResult.clone();
        }
        if (skinResult != null) {
            result.skinResult = (MTSkinResult) skinResult.clone();
        }
        if (skinMicroResult != null) {
            result.skinMicroResult = (MTSkinMicroResult) skinMicroResult.clone();
        }
        if (dl3dResult != null) {
            result.dl3dResult = (MTDL3DResult) dl3dResult.clone();
        }
        return result;
    }
}
