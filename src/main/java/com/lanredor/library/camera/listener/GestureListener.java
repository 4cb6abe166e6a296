package com.lanredor.library.camera.listener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.lanredor.library.camera.listener.base.BaseDisposable;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives touch and gesture events.
 */

public interface GestureListener extends BaseDisposable, BaseListener {
    /** Invoked on touch down. */
    void onTouchDown(MotionEvent event);
    /** Invoked on touch move. */
    boolean onTouchMove(MotionEvent event);
    /** Invoked on touch up. */
    boolean onTouchUp(MotionEvent event);
    /** Invoked on touch cancel. */
    boolean onTouchCancel(MotionEvent event);

    /** Whether gesture events should be processed. */
    boolean isGestureEnabled();

    /** Single-tap gesture callback. */
    boolean onSingleTap(MotionEvent event);
    /** Double-tap gesture callback. */
    boolean onDoubleTap(MotionEvent e1, MotionEvent e2);
    /** Touch release callback with the down and up events. */
    void onTouchRelease(MotionEvent downEvent, MotionEvent upEvent, boolean handled);
    /** Scroll gesture callback. */
    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    /** Fling gesture callback. */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    /** Pinch gesture callback. */
    boolean onPinch(MotionEvent e1, MotionEvent e2, float scaleFactor, float focusX);
    /** Swipe gesture callback. */
    boolean onSwipe(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    /** Rotate gesture callback. */
    boolean onRotate(MotionEvent e1, MotionEvent e2, float angle, float velocity);
    /** Scale gesture callback. */
    void onScale(float factor);
    /** Drag gesture callback. */
    boolean onDrag(MotionEvent e1, MotionEvent e2, float deltaX, float deltaY);
    /** Multi-touch gesture callback. */
    boolean onMultiTouch(MotionEvent e1, MotionEvent e2, MotionEvent e3);
    /** Long-press gesture callback. */
    boolean onLongPress(MotionEvent event);
    /** Edge-drag gesture callback. */
    boolean onEdgeDrag(MotionEvent e1, MotionEvent e2, float deltaX, float deltaY);
    /** Touch-down callback. */
    boolean onDown(MotionEvent event);
    /** Touch-up callback. */
    boolean onUp(MotionEvent event);
    /** Hover callback. */
    boolean onHover(MotionEvent event);

    /** Point-based gesture callback. */
    void onTouchPoint(PointF point, MotionEvent event);

    /** Called when the gesture sequence ends. */
    void onGestureEnd();
}
