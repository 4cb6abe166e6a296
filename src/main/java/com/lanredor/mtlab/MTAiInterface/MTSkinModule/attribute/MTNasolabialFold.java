/*
 * Nasolabial-fold flags, area shares and line points for the left and right sides. clone is
 * shallow: primitives are copied, but the nested point lists are shared between both objects.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 法令纹
 */
public class MTNasolabialFold implements Cloneable {

    /**左侧法令纹*/
    public boolean nasolabialfold_left;

    /**右侧法令纹*/
    public boolean nasolabialfold_right;

    /**左侧面积占比*/
    public float left_area_percent;

    /**右侧面积占比*/
    public float right_area_percent;

    /**左侧纹路点*/
    public ArrayList<ArrayList<PointF>> left_path_points;

    /**右侧纹路点*/
    public ArrayList<ArrayList<PointF>> right_path_points;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
