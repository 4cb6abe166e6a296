/*
 * Converts the integer from FaceInfo.getIndex() into the native gender enum: 1 gives MALE, 2 gives
 * FEMALE, and 0 or any other value gives UNDEFINE_GENDER.
 */
package com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect;

import com.lanredor.core.MTRtEffectFaceData;
import com.lanredor.makeup.library.arcorekit.face.FaceDetectResult;

public class GenderMapper {


    public static MTRtEffectFaceData.RtEffectGender mapGender(FaceDetectResult.FaceInfo faceInfo) {

        int detectGender = faceInfo.getIndex();
        switch (detectGender) {

            case 1:
                return MTRtEffectFaceData.RtEffectGender.MALE;

            case 2:
                return MTRtEffectFaceData.RtEffectGender.FEMALE;

            case 0:
            default:
                return MTRtEffectFaceData.RtEffectGender.UNDEFINE_GENDER;
        }
    }
}
