/*
 * Checks the layouts that Collage.createCollage builds. For every photo count from 1 to 15, each
 * layout must have one cell per photo, and each corner point must lie inside a 600 by 400 canvas.
 * For 7 photos, the first layout is a grid whose cells tile the canvas exactly once and whose
 * getClearIndex is -1.
 */
package com.lanredor.collage.pointlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollageTest {
    @Test
    public void everyCountHasLayoutsWithOneCellPerPhotoInsideTheCanvas() {
        for (int count = 1; count <= 15; count++) {
            Collage collage = Collage.createCollage(count, 600, 400);
            assertTrue(collage.collageLayoutList.size() > 0);
            for (CollageLayout layout : collage.collageLayoutList) {
                assertEquals(count, layout.shapeList.size());
                for (PointF[] cell : layout.shapeList) {
                    for (PointF p : cell) {
                        // The 0.01 margin absorbs float rounding on cells that touch the canvas
                        // edges at 0, 600 or 400.
                        assertTrue(p.x >= -0.01f && p.x <= 600.01f && p.y >= -0.01f && p.y <= 400.01f);
                    }
                }
            }
        }
    }

    @Test
    public void gridForACountWithoutTableCoversTheCanvasOnce() {
        // 7 photos: rows of 3, 3 and 1, the last cell as wide as the canvas.
        CollageLayout grid = Collage.createCollage(7, 300, 300).collageLayoutList.get(0);
        float area = 0;
        for (PointF[] cell : grid.shapeList) {
            // Each cell is read as an axis-aligned rectangle whose points run top-left, top-right,
            // bottom-right. Width is cell[1].x - cell[0].x and height is cell[2].y - cell[1].y.
            area += (cell[1].x - cell[0].x) * (cell[2].y - cell[1].y);
        }
        // Seven cells must sum to 300 * 300 = 90000, within 1 for rounding.
        assertEquals(300f * 300f, area, 1f);
        // Index 6 is the seventh cell, alone on the last row, so its width must be the full 300.
        assertEquals(300f, grid.shapeList.get(6)[1].x - grid.shapeList.get(6)[0].x, 0.01f);
        assertEquals(-1, grid.getClearIndex());
    }
}
