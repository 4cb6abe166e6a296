/*
 * Copies a face detector result into a FaceDetectResult. Each MTFace becomes one FaceInfo in the
 * same order, with ID, bounds, points and angles passed through. The helper methods flatten age,
 * gender and race to ints.
 */
package com.lanredor.makeup.library.camerakit.media;

import com.lanredor.makeup.library.arcorekit.face.FaceDetectResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

public class FaceResultConverter {

    public static FaceDetectResult convert(MTFaceResult mtFaceResult) {
        // A null result or a null faces array gives null rather than an empty result; an empty
        // faces array still builds a result with no faces.
        if (mtFaceResult == null
                || mtFaceResult.faces == null) {
            return null;
        }

        FaceDetectResult.FaceInfo[] faceInfo = new FaceDetectResult.FaceInfo[mtFaceResult.faces.length];
        for (int i = 0; i < mtFaceResult.faces.length; i++) {
            MTFace mtFace = mtFaceResult.faces[i];
            faceInfo[i] = new FaceDetectResult.FaceInfo(mtFace.ID,
                    mtFace.faceBounds,
                    mtFace.facePoints,
                    mtFace.rollAngle,
                    mtFace.yawAngle,
                    mtFace.pitchAngle,
                    getAge(mtFace),
                    getGenderCode(mtFace),
                    getRaceCode(mtFace));
        }
        // size is read without a null check, so the source must carry one whenever faces is
        // non-null.
        return new FaceDetectResult(mtFaceResult.size.width, mtFaceResult.size.height, faceInfo);
    }

    private static int getAge(MTFace mtFace) {
        // -1 stands for a missing age; otherwise the detector's age value is used.
        return mtFace.age == null ? -1 : mtFace.age.value;
    }

    // Maps the detector's top gender index to the result's gender code; 0 when absent or unmatched
    private static int getGenderCode(MTFace mtFace) {
        if (mtFace.gender == null) {
            return 0;
        }
        // Example: top 0 gives 2, top 1 gives 1, and top 5 falls to the default 0.
        switch (mtFace.gender.top) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    // Maps the detector's top race index to the result's race code; 0 when absent or unmatched
    private static int getRaceCode(MTFace mtFace) {
        if (mtFace.race == null) {
            return 0;
        }

        // Example: top 2 gives 1; any other top, such as 3, matches no case and returns 0 below.
        switch (mtFace.race.top) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 1;
        }
        return 0;
    }
}
