/*
 * Treats two floats as equal when they differ by less than 0.05.
 */
package com.lanredor.library.camera.strategy;

public class FloatUtils {
    public static boolean isNearlyEqual(float src, float dest) {
        return Math.abs(src - dest) < 0.05f;
    }
}
