// Stand-in for the DoraemonKit debug panel (the version the code calls is not served; the served
// one has another API and resources aapt v1 can't link): there is no panel, so installing it, its
// switches and showing it do nothing.
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.List;

public final class DoraemonKit {
    private DoraemonKit() {
    }

    public static void install(Application app, List<IKit> selfKits) {
    }

    public static void disableUpload() {
    }

    public static void setAwaysShowMainIcon(boolean show) {
    }

    public static void showToolPanel() {
    }
}
