/*
 * Routes touch events to a GestureListener. One finger's down, move and up become brush events,
 * with the point mapped to bitmap pixels by mapToBitmap, plus show and hide calls for the ball at
 * the raw view position. A second finger hands control to the parent's handleScaleTranslate. The
 * brushing flag links the cases: the first finger down sets it, and a second finger, up or cancel
 * clears it. Moves paint only while it is set.
 */
package com.lanredor.makeupsenior.hairdaub.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The hair colour canvas: one finger brushes (reported in bitmap pixels, with the brush ball shown
 * under the finger), two fingers zoom and move the picture.
 */
public class MakeupHairSurfaceView extends CommonGlSurView {

    private GestureListener gestureListener;
    private boolean brushing;
    /**
     * A reused scratch array for mapToBitmap, so the returned PointF is the only allocation per
     * event.
     */
    private final float[] mapped = new float[2];

    public MakeupHairSurfaceView(Context context) {
        super(context);
    }

    public MakeupHairSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface GestureListener {
        void onTouchDown(MotionEvent event, PointF point);

        void onTouchMove(MotionEvent event, PointF point);

        void onTouchUp(MotionEvent event, PointF point);

        void onShowPathBall(float x, float y);

        void onHidePathBall();
    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureListener == null) {
            // Without a listener the view falls back to the default touch handling, and neither
            // brushing nor zooming happens.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                brushing = true;
                gestureListener.onTouchDown(event, toBitmap(event));
                gestureListener.onShowPathBall(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends the stroke and starts a zoom.
                if (brushing) {
                    brushing = false;
                    // The stroke ends at pointer 0's position, because toBitmap reads getX() and
                    // getY() of the first pointer.
                    gestureListener.onTouchUp(event, toBitmap(event));
                    gestureListener.onHidePathBall();
                }
                // On a pointer-down the parent only records the span and the midpoint, so the zoom
                // starts from this spread without a jump.
                handleScaleTranslate(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (brushing) {
                    gestureListener.onTouchMove(event, toBitmap(event));
                    gestureListener.onShowPathBall(event.getX(), event.getY());
                } else {
                    // After a zoom, brushing stays off even with one finger left until every
                    // finger lifts. Those moves go to the parent, which ignores fewer than two
                    // pointers.
                    handleScaleTranslate(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (brushing) {
                    brushing = false;
                    gestureListener.onTouchUp(event, toBitmap(event));
                }
                gestureListener.onHidePathBall();
                // Resetting the span makes the next two-finger move start a fresh zoom instead of
                // comparing against an old spread.
                endScaleTranslate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If three fingers were down, the pair at indexes 0 and 1 can change here. With
                // the span cleared, the next move only re-measures instead of jumping.
                endScaleTranslate();
                break;
            default:
                break;
        }
        // Every event is consumed so that the rest of the gesture keeps arriving at this view.
        return true;
    }

    private PointF toBitmap(MotionEvent event) {
        mapToBitmap(event.getX(), event.getY(), mapped);
        return new PointF(mapped[0], mapped[1]);
    }
}
