/*
 * Turns raw sensor degrees from OrientationEventListener into one of 0, 90, 180 or 270 and reports
 * through OrientationCallback. onRotationChanged fires only when that snapped value changes, and
 * onRawOrientationChanged fires on every known reading. The snapped value starts at 0, so a first
 * reading near 0 triggers no rotation callback.
 */
package com.lanredor.library.camera.util;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationListener extends OrientationEventListener {
    private int orientation;
    private OrientationCallback callback;

    public OrientationListener(Context context, OrientationCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * The gaps between bands, such as 41 to 49, keep the previous value, so small wobbles at a
     * boundary do not flip it. Example: 45 after 0 stays 0, 60 becomes 90, and 45 after that stays
     * 90.
     */
    private int mapOrientation(int currentOrientation, int lastOrientation) {
        int newOrientation;
        if ((currentOrientation >= 0 && currentOrientation <= 40) || (currentOrientation < 360 && currentOrientation >= 320)) {
            newOrientation = 0;
        } else if (currentOrientation >= 50 && currentOrientation <= 130) {
            newOrientation = 90;
        } else if (currentOrientation >= 140 && currentOrientation <= 220) {
            newOrientation = 180;
        } else if (currentOrientation >= 230 && currentOrientation <= 310) {
            newOrientation = 270;
        } else {
            newOrientation = lastOrientation;
        }

        return newOrientation;
    }

    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public void onOrientationChanged(int currentOrientation) {
        // -1 means the sensor cannot tell the orientation, for example when the device lies flat;
        // such readings are dropped entirely.
        if (currentOrientation != -1) {
            int newOrientation = this.mapOrientation(currentOrientation, this.orientation);
            if (this.orientation != newOrientation) {
                this.orientation = newOrientation;
                OrientationCallback listener = this.callback;
                if (listener != null) {
                    listener.onRotationChanged(this.orientation);
                }
            }

            OrientationCallback listener = this.callback;
            if (listener != null) {
                listener.onRawOrientationChanged(currentOrientation);
            }
        }

    }

    public interface OrientationCallback {
        void onRotationChanged(int rotation);

        void onRawOrientationChanged(int orientation);
    }
}
