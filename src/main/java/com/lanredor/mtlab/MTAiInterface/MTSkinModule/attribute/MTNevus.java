package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

import android.graphics.RectF;

/**
 * 痣
 */
public class MTNevus implements Cloneable {

    /**痣区域*/
    public RectF[] nevus_rects;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Arrays are copied; their elements and the path lists stay shared.
        MTNevus cloned = (MTNevus) super.clone();
        if (nevus_rects != null) {
            cloned.nevus_rects = nevus_rects.clone();
        }
        return cloned;
    }
}
