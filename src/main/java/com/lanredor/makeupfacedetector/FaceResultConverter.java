/*
 * Translates engine face results into FaceDetectionResult, and that type into the arcorekit
 * FaceDetectResult. fromFaceResult copies each engine face's id, bounds, points and angles along
 * with the image size. Small helpers turn nullable attribute objects into ints or booleans and
 * fall back to 0 or false when an attribute is absent. toArcoreResult walks the already converted
 * faces and remaps type and index into FaceInfo fields. Both methods return null for null input or
 * a result without a faces array.
 */
package com.lanredor.makeupfacedetector;

import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

public class FaceResultConverter {

    /**
     * Yields the engine's age value, or 0 when no age attribute was produced.
     */
    private static int getAge(MTFace mtFace) {
        if (mtFace.age != null) {
            return mtFace.age.value;
        }
        return 0;
    }

    /**
     * Remaps the top-ranked class: 0 becomes 2, 1 stays 1, and any other value, or a missing
     * attribute, becomes 0.
     */
    private static int getGender(MTFace mtFace) {
        if (mtFace.gender == null) {
            return 0;
        }
        int gender = mtFace.gender.top;
        switch (gender) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Remaps the top-ranked class: 0 becomes 2, 1 becomes 3, 2 becomes 1, and anything else or a
     * missing attribute becomes 0.
     */
    private static int getRace(MTFace mtFace) {
        if (mtFace.race == null) {
            return 0;
        }
        int race = mtFace.race.top;
        switch (race) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * True only when the top glasses type is 1 or 2; a missing glasses or type object counts as
     * false.
     */
    private static boolean hasGlasses(MTFace mtFace) {
        return mtFace.glasses != null &&
               mtFace.glasses.type != null &&
               (mtFace.glasses.type.top == 1 || mtFace.glasses.type.top == 2);
    }

    /**
     * Both eyes must be closed; with only one eye closed, or no action data, the result is false.
     */
    private static boolean isEyesClosed(MTFace mtFace) {
        if (mtFace.faceAction == null) {
            return false;
        }
        return mtFace.faceAction.isLeftEyeClose && mtFace.faceAction.isRightEyeClose;
    }

    public static FaceDetectionResult fromFaceResult(MTFaceResult faceResult) {
        if (faceResult == null || faceResult.faces == null) {
            return null;
        }
        // Every converted Face carries the whole image's width and height, not its own size.
        int width = faceResult.size.width;
        int height = faceResult.size.height;
        // The output keeps the engine's order and length; an empty faces array gives an empty
        // result, not null.
        FaceDetectionResult.Face[] faces = new FaceDetectionResult.Face[faceResult.faces.length];
        for (int i = 0; i < faceResult.faces.length; i++) {
            MTFace mtFace = faceResult.faces[i];
            faces[i] = new FaceDetectionResult.Face(
                    mtFace.ID,
                    mtFace.faceBounds,
                    mtFace.facePoints,
                    width,
                    height,
                    mtFace.yawAngle,
                    mtFace.pitchAngle,
                    mtFace.rollAngle,
                    mtFace.faceLight,
                    getAge(mtFace),
                    getGender(mtFace),
                    getRace(mtFace),
                    hasGlasses(mtFace),
                    isEyesClosed(mtFace));

        }
        return new FaceDetectionResult(width, height, faceResult.orientation, faces);
    }

    public static com.lanredor.makeup.library.arcorekit.face.FaceDetectResult toArcoreResult(
            FaceDetectionResult result) {
        if (result == null || result.getFaces() == null) {
            return null;
        }

        com.lanredor.makeup.library.arcorekit.face.FaceDetectResult.FaceInfo[] infos =
                new com.lanredor.makeup.library.arcorekit.face.FaceDetectResult.FaceInfo[
                        result.getFaces().length];
        for (int i = 0; i < result.getFaces().length; i++) {
            FaceDetectionResult.Face face = result.getFaces()[i];
            int type;
            // Types 1 and 2 pass through and all others collapse to 0; for example, a type of 5
            // becomes 0.
            switch (face.getType()) {
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                default:
                    type = 0;
            }

            // Values 0..3 map onto themselves; any other value is passed through.
            int gender;
            switch (face.getIndex()) {
                case 0:
                    gender = 0;
                    break;
                case 1:
                    gender = 1;
                    break;
                case 2:
                    gender = 2;
                    break;
                case 3:
                    gender = 3;
                    break;
                default:
                    gender = face.getIndex();
            }

            // Flags are passed through unchanged, and the value from getIndex fills the final
            // FaceInfo argument.
            infos[i] = new com.lanredor.makeup.library.arcorekit.face.FaceDetectResult.FaceInfo(
                    face.getId(), face.getBounds(), face.getLandmarks(),
                    face.getYaw(), face.getPitch(), face.getRoll(), face.getFlags(),
                    type, gender);
        }
        // Only width, height and the faces are carried over; the orientation is not passed on.
        return new com.lanredor.makeup.library.arcorekit.face.FaceDetectResult(
                result.getWidth(), result.getHeight(), infos);
    }
}
