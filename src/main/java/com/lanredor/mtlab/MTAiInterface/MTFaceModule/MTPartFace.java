/*
 * Describes one facial part by an ID, a bounding rectangle and its point coordinates in the source
 * image, and supports deep copying so a clone shares no RectF or PointF with the original.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule;

import android.graphics.PointF;
import android.graphics.RectF;

/**
* 部件结构信息
*/
public class MTPartFace implements Cloneable{
    /**部件ID*/
    public int ID;

    /**部件在原始图像的范围*/
    public RectF Bounds;

    /**部件在原始图像上的所有点坐标*/
    public PointF[] Points;

    /**
     * Copies Bounds with the RectF copy constructor and builds a fresh PointF for each point. ID
     * arrives through super.clone, and a null or empty Points array keeps the original reference.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        MTPartFace partFace = (MTPartFace)super.clone();
        if(partFace == null){
            return partFace;
        }
        if(null != Bounds){
            partFace.Bounds = new RectF(Bounds);
        }
        if(null != Points && Points.length > 0){
            PointF[] pointList = new PointF[Points.length];
            for (int i = 0; i < Points.length; i++) {
                pointList[i] = new PointF(Points[i].x,Points[i].y);
            }
            partFace.Points = pointList;
        }
        return partFace;
    }
}
