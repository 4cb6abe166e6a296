package com.lanredor.library.abtesting;

import android.content.Context;

/**
 * Every method is a no-op. isEnabledFor always returns false.
 */
public class ABTestingManager {

    public static void initialize(Context context) {}

    public static void setEnabled(Context context, boolean enable) {}

    public static boolean isEnabledFor(Context context, int testFeature) { return false; }

    public static String getLabel() {
        return "----[ABTestingManager]----";
    }

}
