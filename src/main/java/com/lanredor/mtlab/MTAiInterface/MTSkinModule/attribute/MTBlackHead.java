/*
 * Blackhead count, area share and outline points for one face; clone is shallow, so the copy
 * shares the same path_points lists with this object.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 黑头
 */
public class MTBlackHead implements Cloneable {

    /**黑头个数*/
    public int blackheads_count;

    /**面积占比*/
    public float blackheads_area_percent;

    /**黑头区域点*/
    public ArrayList<ArrayList<PointF>> path_points;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
