package com.lanredor.makeup.home.util;

/**
 * Whether the home screen, when it opens, runs its launch steps (the startup leaves them off for
 * scheme launches and first runs).
 */
public class HomeLaunchState {
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        HomeLaunchState.enabled = enabled;
    }
}
