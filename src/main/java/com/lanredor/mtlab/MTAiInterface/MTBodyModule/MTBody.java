/*
 * Holds one detected body: key point coordinates with per-point scores, and a bounding rectangle
 * with its own score. clone copies it deeply, giving the copy fresh PointF, RectF and score-array
 * objects, so changing a clone's values leaves the source untouched.
 */
package com.lanredor.mtlab.MTAiInterface.MTBodyModule;

import android.graphics.PointF;
import android.graphics.RectF;

public class MTBody implements Cloneable {

    // 人体关键点坐标
    public PointF[] bodyPoints;

    //人体关键点置信度
    public float[] bodyScores;

    // 人体边界矩形框
    public RectF boundRect;

    // 人体边界矩形框置信度
    public float boundScore;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly; the branches below replace the mutable references,
        // while a null or empty array keeps the reference shared with the source.
        MTBody ret = (MTBody) super.clone();
        if (ret != null) {
            if (boundRect != null) {
                ret.boundRect = new RectF(boundRect);
            }
            if (bodyPoints != null && bodyPoints.length > 0) {
                PointF[] points = new PointF[bodyPoints.length];
                for (int i = 0; i < bodyPoints.length; i++) {
                    points[i] = new PointF(bodyPoints[i].x, bodyPoints[i].y);
                }
                ret.bodyPoints = points;
            }
            if (bodyScores != null && bodyScores.length > 0) {
                float[] scores = new float[bodyScores.length];
                System.arraycopy(bodyScores, 0, scores, 0, bodyScores.length);
                ret.bodyScores = scores;
            }
        }
        return ret;
    }
}
