package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

import android.graphics.RectF;

/**
 * 油光
 */
public class MTShinyFace implements Cloneable {

    /**油光区域个数*/
    public int shiny_count;

    /**油光面积占比*/
    public float skiny_area_percent;

    /**油光区域*/
    public RectF[] shiny_rects;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Arrays are copied; their elements and the path lists stay shared.
        MTShinyFace cloned = (MTShinyFace) super.clone();
        if (shiny_rects != null) {
            cloned.shiny_rects = shiny_rects.clone();
        }
        return cloned;
    }
}
