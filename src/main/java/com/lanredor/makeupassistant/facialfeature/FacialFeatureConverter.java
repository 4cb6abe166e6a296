/*
 * Maps a detected face into FacialFeatureCodes. Ten codes are copied directly from the
 * facial-features object, and the eyelid, jaw and cheek classes are translated from their top
 * index into fixed string codes.
 */
package com.lanredor.makeupassistant.facialfeature;

import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTCheek;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTEyelid;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTFacialFeatures;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTJaw;

public class FacialFeatureConverter {
    public static FacialFeatureCodes convertFacialFeatures(MTFace mtFace) {
        MTFacialFeatures facialFeatures = mtFace.facialFeatures;
        // Without the facial-features object the whole conversion returns null, even if eyelid,
        // jaw or cheek data exist.
        if(facialFeatures == null) {
            return null;
        }

        FacialFeatureCodes codes = new FacialFeatureCodes();
        codes.setEyeArea(facialFeatures.eyeAreaCode);
        codes.setEyeSpacing(facialFeatures.eyeSpacingCode);
        codes.setEyebrowDistribute(facialFeatures.eyebrowDistributeCode);
        codes.setEyebrowSpacing(facialFeatures.eyebrowSpacingCode);
        codes.setEyebrowThick(facialFeatures.eyebrowThickCode);
        codes.setEyebrowType(facialFeatures.eyebrowTypeCode);
        codes.setFaceType(facialFeatures.faceTypeCode);
        codes.setLipPeak(facialFeatures.lipPeakCode);
        codes.setLipThick(facialFeatures.lipThickCode);
        codes.setNoseWing(facialFeatures.noseWingCode);

        MTEyelid eyelid = mtFace.eyelid;
        if(eyelid != null) {
            String leftEyelidType = convertEyelidType(eyelid.left);
            codes.setLeftEyelid(leftEyelidType);
            String rightEyelidType = convertEyelidType(eyelid.right);
            codes.setRightEyelid(rightEyelidType);
        }

        MTJaw jaw = mtFace.jaw;
        if(jaw != null) {
            // The mapping is not in index order: index 0 gives "fa02" and index 1 gives "fa01".
            // Any other index leaves the jaw null.
            switch (jaw.top) {
                case 0:
                    codes.setJaw("fa02");
                    break;
                case 1:
                    codes.setJaw("fa01");
                    break;
                case 2:
                    codes.setJaw("fa03");
                    break;

            }
        }

        MTCheek cheek = mtFace.cheek;
        if(cheek != null) {
            // Index 0 gives "ea01" and index 1 gives "ea02"; any other index leaves the cheek
            // null.
            switch (cheek.top) {
                case 0:
                    codes.setCheek("ea01");
                    break;
                case 1:
                    codes.setCheek("ea02");
                    break;
            }
        }

        return codes;
    }

    /**
     * Returns an empty string for a null side and for any index other than 0, 1 or 2, which map to
     * "bb01", "bb02" and "bb03".
     */
    private static String convertEyelidType(MTEyelid.Type eyelidType) {
        if(eyelidType == null) {
            return "";
        }

        switch (eyelidType.top) {
            case 0:
                return "bb01";
            case 1:
                return "bb02";
            case 2:
                return "bb03";
        }

        return "";
    }
}
