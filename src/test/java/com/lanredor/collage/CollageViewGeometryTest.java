/*
 * Checks CollageView.inset, which moves the edges of a cell polygon inward. Points are built from
 * flat x, y pairs and compared with a tolerance of 0.01. Both windings of a rectangle must give
 * the same inset rectangle. An L-shaped cell passed with the true flag must bring its inner corner
 * in correctly.
 */
package com.lanredor.collage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollageViewGeometryTest {
    /**
     * Consecutive numbers become one point each; an odd trailing number is dropped.
     */
    private static PointF[] points(float... xy) {
        PointF[] points = new PointF[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }

    private static void assertPoints(PointF[] expected, PointF[] actual) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals("x of " + i, expected[i].x, actual[i].x, 0.01f);
            assertEquals("y of " + i, expected[i].y, actual[i].y, 0.01f);
        }
    }

    @Test
    public void cellsShrinkByHalfTheSpaceOnEverySideWhateverTheirWinding() {
        // With 10 and 5, every edge moves in 15: x runs 0..100 to 15..95 and y runs 0..60 to
        // 15..55.
        PointF[] expected = points(15, 15, 95, 15, 95, 55, 15, 55);
        assertPoints(expected, CollageView.inset(points(0, 0, 100, 0, 100, 60, 0, 60), 10, false, 5));
        // The same rectangle listed the other way round must give the same rectangle, in the
        // matching order.
        PointF[] reversed = CollageView.inset(points(0, 60, 100, 60, 100, 0, 0, 0), 10, false, 5);
        assertPoints(points(15, 55, 95, 55, 95, 15, 15, 15), reversed);
    }

    @Test
    public void aConcaveCellNeedsItsWinding() {
        PointF[] l = points(0, 0, 100, 0, 100, 50, 50, 50, 50, 100, 0, 100);
        // With 10 and 0, every edge moves in 10; the reflex corner (50, 50) moves to (40, 40), and
        // the outer corners move inward.
        assertPoints(points(10, 10, 90, 10, 90, 40, 40, 40, 40, 90, 10, 90), CollageView.inset(l, 10, true, 0));
    }
}
