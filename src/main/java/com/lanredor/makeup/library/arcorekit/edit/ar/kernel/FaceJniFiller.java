/*
 * Copies face-detection results into the native face interface, and maps camera facing plus screen
 * rotation to an orientation code. fillFaceData first sets the face count, then writes each face's
 * id, bounds, landmarks and two attribute values at its index, reusing one landmark buffer field
 * across faces and calls.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.kernel;

import android.graphics.PointF;
import android.graphics.RectF;

import com.lanredor.makeup.library.arcorekit.face.FaceDetectResult;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelFaceInterfaceJNI;

public class FaceJniFiller {
    /**
     * Flat x,y array shared by every face and call; it is reallocated only when the landmark count
     * changes.
     */
    private float[] landmarkBuffer;

    /**
     * Rotation 0, 180 and 270 give 2, 4 and 3 for the back camera, and any other value, 90
     * included, gives 1. The front camera gets the back value plus four, so rotation 180 gives 8.
     */
    public int getFaceOrientation(boolean backCamera, int rotation) {
        switch (rotation) {
            case 0:
                return backCamera ? 2 : 6;
            case 180:
                return backCamera ? 4 : 8;
            case 270:
                return backCamera ? 3 : 7;
            default:
                return backCamera ? 1 : 5;
        }
    }

    public boolean fillFaceData(FaceDetectResult data, ARKernelFaceInterfaceJNI cvFace) {
        if (data == null || cvFace == null) return false;
        FaceDetectResult.FaceInfo[] faces = data.getFaces();
        if (faces == null) return false;
        cvFace.setFaceCount(faces.length);
        for (int i = 0; i < faces.length; i++) {
            FaceDetectResult.FaceInfo face = faces[i];
            cvFace.setFaceID(i, face.getId());
            RectF rect = face.getBounds();
            // Bounds are sent as left, top, width, height, not as right and bottom.
            cvFace.setFaceRect(i, rect.left, rect.top, rect.width(), rect.height());
            PointF[] landmarks = face.getLandmarks();
            cvFace.setPointCount2D(i, landmarks.length);
            // With zero landmarks the count is still set to 0, but no landmark array is sent.
            if (landmarks.length > 0) {
                if (landmarkBuffer == null || landmarkBuffer.length != landmarks.length * 2) {
                    landmarkBuffer = new float[landmarks.length * 2];
                }
                for (int j = 0; j < landmarks.length; j++) {
                    // Points are interleaved: three points fill six floats as x0,y0,x1,y1,x2,y2.
                    landmarkBuffer[j * 2] = landmarks[j].x;
                    landmarkBuffer[j * 2 + 1] = landmarks[j].y;
                }
                cvFace.setFacialLandmark2D(i, landmarkBuffer);
            }
            cvFace.setAge(i, face.getType());
            int gender = face.getIndex();
            // Values 1 and 2 pass through unchanged; anything else, such as 0, is sent as 3.
            if (gender == 1) {
                gender = 1;
            } else if (gender == 2) {
                gender = 2;
            } else {
                gender = 3;
            }
            cvFace.setGender(i, gender);
        }
        return true;
    }
}
