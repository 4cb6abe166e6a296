/*
 * Rotates normalized rectangles, whose edges are fractions in 0 to 1, by quarter turns.
 * rotateRectForward writes dest through set, so src and dest may be the same object.
 * rotateRectInverse assigns fields one at a time and reads src between them, so it needs distinct
 * objects.
 */
package com.lanredor.library.camera.util;

import android.graphics.RectF;

public class RectUtils {

    public static void rotateRectForward(int rotation, RectF src, RectF dest) {
        // The angle is used without % 360, so 450 copies src unchanged. Example at 90: (0.1, 0.2,
        // 0.3, 0.4) becomes (0.6, 0.1, 0.8, 0.3).
        switch (rotation) {
            case 90:
                dest.set(1 - src.bottom, src.left, 1 - src.top, src.right);
                break;
            case 180:
                dest.set(1 - src.right, 1 - src.bottom, 1 - src.left, 1 - src.top);
                break;
            case 270:
                dest.set(src.top, 1 - src.right, src.bottom, 1 - src.left);
                break;
            default:
                dest.set(src.left, src.top, src.right, src.bottom);
                break;
        }
    }

    /**
     * 逆向旋转 rect，角度不是 0、90、180、270 时 dest 保持不变
     */
    public static void rotateRectInverse(int textureOrientation, RectF src, RectF dest) {
        // % 360 maps 450 to 90, but a negative angle such as -90 stays negative and leaves dest
        // untouched.
        switch (textureOrientation % 360) {
            case 90:
                dest.left = 1 - src.bottom;
                dest.right = 1 - src.top;
                dest.top = src.left;
                dest.bottom = src.right;
                break;
            case 180:
                dest.left = 1 - src.right;
                dest.right = 1 - src.left;
                dest.top = 1 - src.bottom;
                dest.bottom = 1 - src.top;
                break;
            case 270:
                dest.left = src.top;
                dest.right = src.bottom;
                dest.top = 1 - src.right;
                dest.bottom = 1 - src.left;
                break;
            case 0:
                dest.left = src.left;
                dest.right = src.right;
                dest.top = src.top;
                dest.bottom = src.bottom;
                break;
            default:
                break;
        }
    }
}
