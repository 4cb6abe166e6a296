package com.lanredor.library.abtesting;

import android.content.Context;
import android.util.SparseBooleanArray;

/**
 * Every method is a no-op. isEnabledFor always returns false, and there are no current tests.
 */
public class ABTestingManager {

    /** How the A/B SDK waits for its first configuration when it starts. */
    public enum INIT_MODES {
        BLOCK_IN_BG
    }

    public static void initialize(Context context) {}

    public static void setEnabled(Context context, boolean enable) {}

    public static boolean isEnabledFor(Context context, int testFeature) { return false; }

    public static void setCurrentTests(Context context, SparseBooleanArray tests) {}

    /** The current tests as JSON; "" as there are none. */
    public static String getAbCodeJson(Context context) { return ""; }

    public static String getLabel() {
        return "----[ABTestingManager]----";
    }

}
