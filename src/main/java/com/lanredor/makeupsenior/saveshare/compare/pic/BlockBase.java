/*
 * Base for a layout block: it holds a list of rects in canvas fractions, an order index and a type
 * fixed at construction, and reports the first rect as its bounds.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.graphics.RectF;

import java.util.ArrayList;

public class BlockBase {
    protected RectF bounds = null;

    protected final int type;

    protected int index;

    protected boolean selected = false;

    protected ArrayList<RectF> rects;

    protected int computeType() {
        return 0;
    }

    public BlockBase(int index) {
        this.index = index;
        type = computeType();
    }

    protected void setIndex(int index) {
        this.index = index;
    }

    protected void setRects(ArrayList<RectF> rects) {
        this.rects = rects;

        if (rects != null) {
            // The first rect becomes the bounds; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            bounds = rects.get(0);
        }
    }

    public RectF getBounds() {
        if (bounds == null) {
            if (rects != null) {
                bounds = rects.get(0);
            }
        }

        return bounds;
    }
}
