/*
 * Picture block whose extra rect holds, in fractions of the block, where the picture sits inside
 * the block's bounds.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.graphics.RectF;

public class GridBlock extends BlockBase {
    private RectF rect = null;

    private String name = null;

    private int count = 0;

    public GridBlock() {
        super(0);
    }

    protected void setRect(RectF rect) {
        this.rect = rect;
    }

    public RectF getRect() {
        return rect;
    }
}
