/*
 * Maps a rotation angle in degrees to an ExifInterface orientation constant, with a second mapping
 * that also uses a boolean to choose between a plain rotation and a flipped or transposed variant.
 */
package com.lanredor.library.camera.util;

import android.media.ExifInterface;

public class ExifOrientationUtils {
    /**
     * Only exactly 90, 180 and 270 match, so callers must normalize angles first; any other value,
     * such as -90 or 360, yields ORIENTATION_NORMAL.
     */
    public static int toExifOrientation(int degrees) {
        switch (degrees) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * Each of 0, 90, 180 and 270 maps to one of two constants picked by the flag, and other angles
     * fall back to normal.
     */
    public static int toExifOrientationWithFlip(boolean mirrored, int rotationDegrees) {
        switch (rotationDegrees) {
            case 0:
                return mirrored ? ExifInterface.ORIENTATION_NORMAL : ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
            case 90:
                return mirrored ? ExifInterface.ORIENTATION_ROTATE_90 : ExifInterface.ORIENTATION_TRANSVERSE;
            case 180:
                return mirrored ? ExifInterface.ORIENTATION_ROTATE_180 : ExifInterface.ORIENTATION_FLIP_VERTICAL;
            case 270:
                return mirrored ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_TRANSPOSE;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }
}
