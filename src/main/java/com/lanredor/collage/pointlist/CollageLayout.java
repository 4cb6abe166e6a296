package com.lanredor.collage.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One arrangement of a collage: a polygon per photo, in canvas pixels, in drawing order.
 */
public class CollageLayout {
    public List<PointF[]> shapeList;
    /**
     * The cells are parted by lines of the spacing width. Layouts that turn it off (shaped,
     * overlapping, slanted) keep each cell's whole polygon; the spacing goes round their masks.
     */
    public boolean useLine = true;
    /** Some cell bends inward, so the inward side of an edge must come from the winding. */
    public boolean checkForConcavite;
    /** Cells shown through a shape: (cell index, svgIndex). */
    public List<MaskPairSvg> maskPairListSvg = new ArrayList<>();
    private int clearIndex = -1;

    public CollageLayout(List<PointF[]> shapeList) {
        this.shapeList = shapeList;
    }

    /** The cell that lies over the others: its shape erases what is below it before it is drawn. */
    public void setClearIndex(int clearIndex) {
        this.clearIndex = clearIndex;
    }

    public int getClearIndex() {
        return clearIndex;
    }

    /** The svgIndex paired with a cell, or -1 for a plain polygon. */
    public int getSvgIndex(int cell) {
        for (MaskPairSvg pair : maskPairListSvg) {
            if (pair.index == cell) {
                return pair.svgIndex;
            }
        }
        return -1;
    }
}
