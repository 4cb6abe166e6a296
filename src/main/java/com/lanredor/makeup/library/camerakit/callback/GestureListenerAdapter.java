/*
 * Provides a GestureListener whose methods all do nothing. Each boolean method returns false and
 * each void method has an empty body, so a subclass overrides only the gestures it handles. No
 * state is kept and no event is read.
 */
package com.lanredor.makeup.library.camerakit.callback;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.GestureListener;

public class GestureListenerAdapter implements GestureListener {
    @Override
    public void attachGraph(NodeGraph nodeGraph) {

    }

    @Override
    public boolean isGestureEnabled() {
        // Reports false until a subclass overrides it; nothing in this class depends on the
        // answer.
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTap(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Both events are ignored. The swipe, drag, fling, scroll, rotate, pinch and edge-drag
     * callbacks also take two floats, and none of them are read.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent, MotionEvent motionEvent1) {
        return false;
    }

    /**
     * The scale factor is ignored and there is no return value.
     */
    @Override
    public void onScale(float v) {

    }

    @Override
    public boolean onSwipe(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onDrag(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onRotate(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onPinch(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onHover(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchCancel(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onEdgeDrag(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    /**
     * All three events are ignored and false is returned.
     */
    @Override
    public boolean onMultiTouch(MotionEvent motionEvent, MotionEvent motionEvent1, MotionEvent motionEvent2) {
        return false;
    }

    /**
     * Neither the events nor the boolean flag are read.
     */
    @Override
    public void onTouchRelease(MotionEvent motionEvent, MotionEvent motionEvent1, boolean b) {

    }

    @Override
    public void onGestureEnd() {

    }

    @Override
    public void onTouchPoint(PointF pointF, MotionEvent motionEvent) {

    }

    @Override
    public void onTouchDown(MotionEvent ev) {

    }

    /**
     * Returns false for every move event, like the other boolean callbacks.
     */
    @Override
    public boolean onTouchMove(MotionEvent event) {
        return false;
    }
}
