/*
 * Checks CropView's crop frame on a 200 x 100 photo shown at 400 x 200. leftPos, topPos, rightPos
 * and bottomPos are in photo pixels, half the screen values. Mode 1 centres the largest square. A
 * corner drag shrinks the frame and keeps its ratio, and a move far past the edge stops at the
 * photo's border.
 */
package com.lanredor.collage.cropimages;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropViewTest {
    /**
     * One MotionEvent at the given screen point, dispatched straight to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aRatioFrameKeepsItsRatioAndStaysOnThePhoto() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A 200 x 100 photo with 400 x 400 passed in; drawn at 400 wide, it scales by 2.
        CropView view = new CropView(RuntimeEnvironment.getApplication(), null, 400, 400, photo, 0);
        // AT_MOST 400 on both sides yields 400 x 200, keeping the photo's 2:1 shape, with the
        // frame at first spanning the full width of 200.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        assertEquals(400, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
        assertEquals(200, view.rightPos);

        // Mode 1 is 1:1: the largest centred square.
        view.setMode(1);
        assertEquals(50, view.leftPos);
        assertEquals(150, view.rightPos);
        assertEquals(0, view.topPos);
        assertEquals(100, view.bottomPos);

        // The bottom-right corner (300, 200 on screen) dragged left to 200 (100 on the photo): half
        // of the 50 px it moved comes off each side, the top-left corner stays.
        touch(view, MotionEvent.ACTION_DOWN, 300, 200);
        touch(view, MotionEvent.ACTION_MOVE, 200, 200);
        touch(view, MotionEvent.ACTION_UP, 200, 200);
        assertEquals(50, view.leftPos);
        assertEquals(125, view.rightPos);
        assertEquals(0, view.topPos);
        assertEquals(75, view.bottomPos);

        // Moved far right, it stops at the photo's edge.
        touch(view, MotionEvent.ACTION_DOWN, 150, 50);
        touch(view, MotionEvent.ACTION_MOVE, 1000, 50);
        // The frame keeps its 75 width: the right edge clamps at 200, so the left edge is 200 − 75
        // = 125.
        assertEquals(200, view.rightPos);
        assertEquals(125, view.leftPos);
    }
}
