/*
 * Picks precomputed rotation and texture matrices from GlConstants for a device orientation given
 * in degrees. Only 0, 90, 180 and 270 are accepted. Any other value is logged when CameraLogger is
 * enabled and gives null, so callers must handle a null matrix.
 */
package com.lanredor.library.renderarch.gl;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.GlConstants;

public class FrameMatrixHelper {
    private static final String TAG = "FrameMatrixHelper";

    public static float[] getRotationMatrix(int deviceOrientation) {
        float[] matrix = null;
        switch (deviceOrientation) {
            // The returned arrays are the shared GlConstants instances, not copies, so writing
            // into one changes it for every caller.
            case 0:
                matrix = GlConstants.ROTATION_MATRIX_0;
                break;
            case 90:
                matrix = GlConstants.ROTATION_MATRIX_90;
                break;
            case 180:
                matrix = GlConstants.ROTATION_MATRIX_180;
                break;
            case 270:
                matrix = GlConstants.ROTATION_MATRIX_270;
                break;
            default:
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "invalid orientation");
                }
                break;
        }

        return matrix;
    }

    public static float[] getTextureMatrix(int screenSource, int deviceOrientation) {
        float[] matrix = null;
        // When screenSource is 2, the texture matrix moves a quarter turn ahead: 0 gives
        // TEXTURE_MATRIX_90, 90 gives 180, 180 gives 270, and 270 wraps to 0. Every other
        // screenSource uses the matrix of the same angle.
        if (screenSource == 2) {
            switch (deviceOrientation) {
                case 0:
                    matrix = GlConstants.TEXTURE_MATRIX_90;
                    break;
                case 90:
                    matrix = GlConstants.TEXTURE_MATRIX_180;
                    break;
                case 180:
                    matrix = GlConstants.TEXTURE_MATRIX_270;
                    break;
                case 270:
                    matrix = GlConstants.TEXTURE_MATRIX_0;
                    break;
                default:
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo(TAG, "invalid deviceOrientation");
                    }
                    break;
            }
            return matrix;
        }
        switch (deviceOrientation) {
            case 0:
                matrix = GlConstants.TEXTURE_MATRIX_0;
                break;
            case 90:
                matrix = GlConstants.TEXTURE_MATRIX_90;
                break;
            case 180:
                matrix = GlConstants.TEXTURE_MATRIX_180;
                break;
            case 270:
                matrix = GlConstants.TEXTURE_MATRIX_270;
                break;
            default:
                // As in the branch above, the invalid orientation is logged only when logging is
                // enabled, and matrix stays null.
                if (!CameraLogger.isEnabled()) {
                    break;
                }
                CameraLogger.logInfo(TAG, "invalid deviceOrientation");
                break;
        }
        return matrix;
    }
}
