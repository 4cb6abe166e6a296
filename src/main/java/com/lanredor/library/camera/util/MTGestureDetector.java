/*
 * Turns the camera layout's touch events into gestures for one OnGestureListener. onTouchEvent
 * first does its own down/up bookkeeping, then feeds the event to a ScaleGestureDetector and a
 * GestureDetector, and ORs every handled flag together. The fields hold state shared across
 * events: the last two down events for double taps, whether the current gesture was long pressed,
 * and the latest pinch scale factor. The listener reads that scale factor back through
 * getScaleFactor() during its pinch callbacks.
 */
package com.lanredor.library.camera.util;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns the touch events of the camera layout into the gestures its listener handles: taps,
 * presses, scrolls, flings by direction, pinches and the first (major) and further (minor)
 * fingers going down and up.
 */
public class MTGestureDetector {

    public interface OnGestureListener {
        void onCancel(PointF point, MotionEvent event);

        boolean onDoubleTap(MotionEvent firstDown, MotionEvent secondDown, MotionEvent event);

        boolean onDown(MotionEvent event);

        boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

        boolean onFlingFromBottomToTop(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

        boolean onFlingFromLeftToRight(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

        boolean onFlingFromRightToLeft(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

        boolean onFlingFromTopToBottom(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

        boolean onLongPress(MotionEvent event);

        boolean onLongPressUp(MotionEvent event);

        boolean onMajorFingerDown(MotionEvent event);

        boolean onMajorFingerUp(MotionEvent event);

        boolean onMajorScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY);

        boolean onMinorFingerDown(MotionEvent event);

        boolean onMinorFingerUp(MotionEvent event);

        boolean onPinch(MTGestureDetector detector);

        boolean onPinchBegin(MTGestureDetector detector);

        void onPinchEnd(MTGestureDetector detector);

        boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY);

        void onShowPress(MotionEvent event);

        void onSingleTap(MotionEvent down, MotionEvent up);

        boolean onTap(MotionEvent down, MotionEvent up);
    }

    private final OnGestureListener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * The down event of the previous gesture; it is set only from the second ACTION_DOWN on, so it
     * stays null until then.
     */
    private MotionEvent firstDown;
    /**
     * A copy made with MotionEvent.obtain, so it keeps the down's data after the framework reuses
     * the dispatched event.
     */
    private MotionEvent lastDown;
    /**
     * Set by onLongPress and cleared at each ACTION_DOWN, so onLongPressUp fires only when the
     * gesture now ending was long pressed.
     */
    private boolean longPressed;
    /**
     * Starts at 1 and is overwritten at each pinch begin and step; onScaleEnd leaves it unchanged,
     * so after a pinch it keeps the last step's value.
     */
    private float scaleFactor = 1f;

    public MTGestureDetector(Context context, final OnGestureListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return listener.onDown(e);
            }

            @Override
            public void onShowPress(MotionEvent e) {
                listener.onShowPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // GestureDetector calls this on every quick tap, even one that turns into a double
                // tap; onSingleTapConfirmed below comes only once no second tap followed.
                return listener.onTap(lastDown, e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onSingleTap(lastDown, e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // onTouchEvent updates the down fields before the GestureDetector sees the event,
                // so here lastDown is the second tap's down and firstDown the first tap's.
                return listener.onDoubleTap(firstDown, lastDown, e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressed = true;
                listener.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean handled = listener.onScroll(e1, e2, distanceX, distanceY);
                // onScroll gets every scroll; onMajorScroll also gets it only while exactly one
                // pointer is down, so a two-finger move reaches onScroll alone.
                if (e2.getPointerCount() == 1) {
                    handled |= listener.onMajorScroll(e1, e2, distanceX, distanceY);
                }
                return handled;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean handled = listener.onFling(e1, e2, velocityX, velocityY);
                // The stronger axis picks the direction, and equal speeds count as vertical; e.g.
                // velocityX -1200 with velocityY 300 goes to onFlingFromRightToLeft. Positive Y
                // points down the screen, so velocityY > 0 means top to bottom.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    handled |= velocityX > 0 ? listener.onFlingFromLeftToRight(e1, e2, velocityX, velocityY)
                            : listener.onFlingFromRightToLeft(e1, e2, velocityX, velocityY);
                } else {
                    handled |= velocityY > 0 ? listener.onFlingFromTopToBottom(e1, e2, velocityX, velocityY)
                            : listener.onFlingFromBottomToTop(e1, e2, velocityX, velocityY);
                }
                return handled;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Stored before the listener is called, so the listener's getScaleFactor() returns
                // this event's value.
                scaleFactor = detector.getScaleFactor();
                return listener.onPinchBegin(MTGestureDetector.this);
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleFactor = detector.getScaleFactor();
                return listener.onPinch(MTGestureDetector.this);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                listener.onPinchEnd(MTGestureDetector.this);
            }
        });
    }

    /** The scale change since the last pinch event, 1 when there is none. */
    public float getScaleFactor() {
        return scaleFactor;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts here, so the long-press flag from the previous one is
                // dropped.
                longPressed = false;
                // The old last down moves to firstDown, keeping one pair of downs for double-tap
                // callbacks.
                if (lastDown != null) {
                    firstDown = lastDown;
                }
                lastDown = MotionEvent.obtain(event);
                handled = listener.onMajorFingerDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                handled = listener.onMinorFingerDown(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handled = listener.onMinorFingerUp(event);
                break;
            case MotionEvent.ACTION_UP:
                handled = listener.onMajorFingerUp(event);
                // Called after onMajorFingerUp, and only for a long-pressed gesture.
                if (longPressed) {
                    handled |= listener.onLongPressUp(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                listener.onCancel(new PointF(event.getX(), event.getY()), event);
                break;
            default:
                break;
        }
        // The scale detector sees the event before the gesture detector, and both run after the
        // bookkeeping above, which keeps lastDown current for the tap callbacks.
        handled |= scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }
}
