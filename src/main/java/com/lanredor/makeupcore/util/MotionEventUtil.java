/*
 * Geometry helpers for multi-touch gestures: the spacing, midpoint and rotation between two
 * pointers of a MotionEvent, plus angle and distance between points and an angle snap. The
 * two-pointer methods read pointer indices 0 and 1 only and ignore any further fingers. Pointer
 * reads are wrapped in try blocks, so an event with a single pointer gives a fallback value
 * instead of throwing.
 */
package com.lanredor.makeupcore.util;

import android.graphics.PointF;
import android.view.MotionEvent;

public class MotionEventUtil {

    /**
     * Determine the space between the first two fingers
     */
    public static float getFingerSpacing(MotionEvent event) {
        // This value is returned unchanged when the event has fewer than two pointers and getX(1)
        // throws. For example, pointers at (0,0) and (3,4) give 5.
        float zoom = 1.0f;
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            zoom = (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
        }
        return (float) zoom;
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    public static void getMidPoint(PointF point, MotionEvent event) {
        try {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            // If an exception occurs, point is left untouched, so callers keep its previous value.
            point.set(x / 2, y / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calculate the degree to be rotated by the first two fingers
     */
    public static float getFingerRotation(MotionEvent event) {
        // atan2 gives the direction from pointer 1 to pointer 0, in the range -180 to 180 degrees.
        // Screen y grows downward, so pointer 0 at (10,0) and pointer 1 at (0,10) give -45.
        float degrees = 0;
        try {
            double delta_x = (event.getX(0) - event.getX(1));
            double delta_y = (event.getY(0) - event.getY(1));
            double radians = Math.atan2(delta_y, delta_x);
            degrees = (float) Math.toDegrees(radians);
        } catch (Exception e) {
        }
        return degrees;
    }

    public static float angleBetweenPoints(float x1, float y1, float x2, float y2) {
        float degrees = 0;
        try {
            double delta_x = x1 - x2;
            double delta_y = y1 - y2;
            double radians = Math.atan2(delta_y, delta_x);
            degrees = (float) Math.toDegrees(radians);
        } catch (Exception e) {
        }
        return degrees;
    }

    /**
     * The parameters are ordered x1, x2, y1, y2, which differs from the x1, y1, x2, y2 order of
     * angleBetweenPoints.
     */
    public static float distanceBetweenPoints(float x1, float x2, float y1, float y2) {
        float distance = (float) Math.sqrt(
                (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)
        );
        return distance;
    }

    /**
     * Returns the signed correction that turns angle onto the nearest multiple of 90. Negative
     * input is first shifted by 360, so -30 becomes 330 and yields 30, while 100 yields -10. NaN
     * fails every comparison and reaches the final branch, giving 0.
     */
    public static float snapAngle(float angle) {
        if (angle < 0) {
            angle += 360;
        }
        if (angle < 45) {
            angle = -angle;
        } else if (angle >= 45 && angle < 135) {
            angle = 90 - angle;
        } else if (angle >= 135 && angle < 225) {
            angle = 180 - angle;
        } else if (angle >= 225 && angle < 315) {
            angle = 270 - angle;
        } else if (angle >= 315) {
            angle = 360 - angle;
        } else {
            angle = 0;
        }
        return angle;
    }
}
