/*
 * Carries one face as a detector reports it: an ID, its bounds and landmark points in
 * original-image coordinates, pitch, yaw and roll angles, a light value and a set of attribute
 * objects. The class computes none of these values; they are plain public fields that are read and
 * written directly. clone is its only method. It lets a copy's geometry be edited without moving
 * this face's bounds or points.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule;

import android.graphics.PointF;
import android.graphics.RectF;

import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTAge;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTCheek;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTEyelid;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTFaceAction;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTFacialFeatures;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTGender;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTGlasses;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTJaw;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTRace;

/**
 * 单个人脸数据，由算法填写
 * @see MTFaceResult
 */
public class MTFace implements Cloneable {
    /**人脸ID*/
    public int ID;

    /**人脸在原始图像的范围*/
    public RectF faceBounds;

    /**人脸在原始图像上的所有点坐标*/
    public PointF[] facePoints;

    /**俯仰角*/
    public float pitchAngle;

    /**偏航角*/
    public float yawAngle;

    /**翻滚角*/
    public float rollAngle;

    /**人脸光照*/
    public float faceLight;

    /**属性，未检测时为null*/
    public MTGender gender;
    public MTAge age;
    public MTRace race;
    public MTGlasses glasses;
    public MTFaceAction faceAction;
    public MTFacialFeatures facialFeatures;
    public MTEyelid eyelid;
    public MTJaw jaw;
    public MTCheek cheek;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Bounds and points get new objects; the attribute objects stay shared with this face.
        MTFace face = (MTFace) super.clone();
        if (face == null) {
            return face;
        }
        if (null != faceBounds) {
            // RectF's copy constructor gives the copy its own rectangle with the same four edges,
            // so a copy of left 10, top 20, right 110, bottom 140 can be moved without changing
            // this face.
            face.faceBounds = new RectF(faceBounds);
        }
        // A null or zero-length array is left as super.clone set it; sharing an empty array does
        // no harm because it has no slots to change.
        if (null != facePoints && facePoints.length > 0) {
            PointF[] pointList = new PointF[facePoints.length];
            for (int i = 0; i < facePoints.length; i++) {
                // Each point is rebuilt from its x and y, so a null element in facePoints throws
                // NullPointerException and the whole clone fails.
                pointList[i] = new PointF(facePoints[i].x, facePoints[i].y);
            }
            face.facePoints = pointList;
        }
        return face;
    }
}
