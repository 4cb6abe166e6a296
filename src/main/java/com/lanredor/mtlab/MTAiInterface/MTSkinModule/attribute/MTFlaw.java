package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

import android.graphics.RectF;

/**
 * 瑕疵
 */
public class MTFlaw implements Cloneable {

    /**瑕疵个数*/
    public int skinFlawCount;

    /**瑕疵区域*/
    public RectF[] skinFlawRect;

    /**瑕疵类型，与区域一一对应*/
    public int[] skinFlawType;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Arrays are copied; their elements and the path lists stay shared.
        MTFlaw cloned = (MTFlaw) super.clone();
        if (skinFlawRect != null) {
            cloned.skinFlawRect = skinFlawRect.clone();
        }
        if (skinFlawType != null) {
            cloned.skinFlawType = skinFlawType.clone();
        }
        return cloned;
    }
}
