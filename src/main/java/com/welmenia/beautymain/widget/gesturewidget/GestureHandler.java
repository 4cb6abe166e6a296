/*
 * Wraps a GestureDetector: a view hands its raw MotionEvents to onTouchEvent, and the listener
 * hears only the down and scroll callbacks. Other gestures keep SimpleOnGestureListener's
 * defaults.
 */
package com.welmenia.beautymain.widget.gesturewidget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Passes the first finger's down and scroll events of a view's touches to a listener.
 */
public class GestureHandler {
    private final GestureDetector detector;

    public GestureHandler(Context context, GestureListener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // This result is what onTouchEvent returns for ACTION_DOWN. A view that passes false
            // back gets no further events of that gesture, and so no scroll.
            @Override public boolean onDown(MotionEvent e) {
                return listener.onMajorFingerDown(e);
            }

            // distanceX and distanceY are the movement since the previous scroll callback, not
            // since e1.
            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return listener.onMajorScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public interface GestureListener {
        boolean onMajorFingerDown(MotionEvent e);

        boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }
}
