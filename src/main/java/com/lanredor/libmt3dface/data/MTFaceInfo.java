/*
 * Holds one face's ID, size and 106 landmark points as a flat float array.
 */
package com.lanredor.libmt3dface.data;

import android.graphics.PointF;

public class MTFaceInfo {
    public int FaceID;                //人脸ID
    public int FaceWidth;                //脸宽度
    public int FaceHeight;            //脸高度

    //106点坐标的数目
    private static final int SIZE_OF_FACE_POINTS = 106;
    //106点2D坐标,106*2个float值，x,y顺序
    public float[] Face2DPoints;

    public MTFaceInfo() {
    }

    /**
     * Points past the first 106 are ignored; a null or shorter array leaves Face2DPoints null, but
     * ID and size are still set.
     */
    public MTFaceInfo(PointF[] faceArr, int faceId, int width, int hight) {
        if (faceArr != null && faceArr.length >= SIZE_OF_FACE_POINTS) {
            Face2DPoints = new float[SIZE_OF_FACE_POINTS * 2];
            int i = 0;
            for (int k = 0; k < SIZE_OF_FACE_POINTS; k++) {
                Face2DPoints[i] = faceArr[k].x;
                Face2DPoints[i + 1] = faceArr[k].y;
                // Point k fills indices 2k and 2k+1, e.g. point 3 fills 6 and 7.
                i += 2;
            }
        }
        FaceID = faceId;
        FaceWidth = width;
        FaceHeight = hight;
    }
}
