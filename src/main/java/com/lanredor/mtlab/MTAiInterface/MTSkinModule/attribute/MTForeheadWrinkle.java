/*
 * Forehead-wrinkle flag, area share and line points; clone is shallow, so the copy shares the
 * path_points lists.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 抬头纹
 */
public class MTForeheadWrinkle implements Cloneable {

    /**是否有抬头纹*/
    public boolean forehead_wrinkle;

    /**面积占比*/
    public float wrinkle_area_percent;

    /**纹路点*/
    public ArrayList<ArrayList<PointF>> path_points;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
