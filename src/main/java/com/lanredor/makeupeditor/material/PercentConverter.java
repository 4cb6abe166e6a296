package com.lanredor.makeupeditor.material;

public class PercentConverter {
    /**
     * Scales {@code targetRange} by {@code minScale / 70} and clamps the result to [0, 100].
     */
    public static int clampPercent(int minScale, int targetRange) {
        // Example: minScale 35, targetRange 80 gives 80 * 0.5 = 40. The cast truncates toward zero
        // before clamping.
        int result = (int) (targetRange * (minScale * 1.0f / 70));
        if (result > 100) {
            result = 100;
        }
        if (result < 0) {
            result = 0;
        }
        return result;
    }
}
