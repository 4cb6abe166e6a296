package com.bratavel.app.util;

import android.content.Context;

/**
 * Holds the class names that BlinkHub.toast and the video saver look up by reflection, and a
 * start-up check. The project keeps these names and the check hidden and they are not in the
 * repository, so they are left empty: the reflective calls find no class and log it.
 */
public final class VClassLoader {
    public static final String toast_ss = "";
    public static final String material_library_util_c_d = "";

    private VClassLoader() {
    }

    /**
     * Hidden check run when AppLocalDatasource is created; its body is not in the repository.
     */
    public static void check(Context context) {
    }
}
