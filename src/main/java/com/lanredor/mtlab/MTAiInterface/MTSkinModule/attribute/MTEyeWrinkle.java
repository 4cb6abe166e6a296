/*
 * Wrinkle and fine-line flags, area shares and line points for each eye. clone is shallow: the
 * booleans and floats are copied, but both objects keep the same nested point lists.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 眼周细纹
 */
public class MTEyeWrinkle implements Cloneable {

    /**左眼皱纹*/
    public boolean wrinkle_left;

    /**右眼皱纹*/
    public boolean wrinkle_right;

    /**左眼细纹*/
    public boolean fineline_left;

    /**右眼细纹*/
    public boolean fineline_right;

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
