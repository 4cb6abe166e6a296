/*
 * Wraps the base engine shadow so one detected face becomes two: each copy keeps the original's
 * angles, light and attributes, and its bounds and points are halved around the original centre
 * and moved to horizontal centre 0.25 (id 0) or 0.75 (id 1). Results with zero or several faces,
 * or with no face result, pass through unchanged.
 */
package com.lanredor.makeupsenior;

import android.graphics.PointF;
import android.graphics.RectF;

import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.nativestub.ShadowMeituAiEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The native face engine on a photo of two people side by side: the face it finds is found twice,
 * at half its size, in the left and the right half of the picture.
 */
@Implements(className = "com.lanredor.mtlab.MTAiInterface.MeituAiEngine")
public class TwoFacesShadow extends ShadowMeituAiEngine {

    @Implementation
    protected static MTAiEngineResult nativeRun(long engine, long convertor, long frameHandle, long enableOption, int slot) {
        // The base shadow produces the single-face result that is then split.
        MTAiEngineResult result = ShadowMeituAiEngine.nativeRun(engine, convertor, frameHandle, enableOption, slot);
        if (result != null && result.faceResult != null && result.faceResult.faces != null
                && result.faceResult.faces.length == 1) {
            MTFace face = result.faceResult.faces[0];
            result.faceResult.faces = new MTFace[]{moved(face, 0.25f, 0), moved(face, 0.75f, 1)};
        }
        return result;
    }

    /**
     * Only the fields set here carry over; any other field of the copy keeps its default value.
     */
    private static MTFace moved(MTFace face, float centerX, int id) {
        MTFace copy = new MTFace();
        copy.ID = id;
        copy.pitchAngle = face.pitchAngle;
        copy.yawAngle = face.yawAngle;
        copy.rollAngle = face.rollAngle;
        copy.faceLight = face.faceLight;
        copy.gender = face.gender;
        copy.age = face.age;
        copy.race = face.race;
        float cx = face.faceBounds.centerX();
        float cy = face.faceBounds.centerY();
        // Widths and heights are halved around the old centre, x is moved to the new centre and y
        // stays put: bounds 0.4 to 0.6 with centre 0.5 and new centre 0.25 become 0.2 to 0.3.
        copy.faceBounds = new RectF(centerX + (face.faceBounds.left - cx) / 2, cy + (face.faceBounds.top - cy) / 2,
                centerX + (face.faceBounds.right - cx) / 2, cy + (face.faceBounds.bottom - cy) / 2);
        // Landmarks get the same halving and move as the bounds; a face without points keeps a
        // null points array.
        if (face.facePoints != null) {
            copy.facePoints = new PointF[face.facePoints.length];
            for (int i = 0; i < face.facePoints.length; i++) {
                PointF p = face.facePoints[i];
                copy.facePoints[i] = new PointF(centerX + (p.x - cx) / 2, cy + (p.y - cy) / 2);
            }
        }
        return copy;
    }
}
