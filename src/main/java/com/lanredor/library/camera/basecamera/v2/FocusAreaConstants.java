/*
 * Holds the 0.1225 ratio that scales metering squares; getFocusAreaSize gives the weight
 * (int)(1000 * 0.1225) = 122.
 */
package com.lanredor.library.camera.basecamera.v2;

public class FocusAreaConstants {
    private static final float focusAreaRatio = 0.1225f;
    public static int getFocusAreaSize() {
        return (int) (0 + 1000 * focusAreaRatio);
    }
    public static float getFocusAreaRatio() {
        return focusAreaRatio;
    }
}
