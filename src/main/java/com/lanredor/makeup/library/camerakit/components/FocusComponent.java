package com.lanredor.makeup.library.camerakit.components;

import android.content.Context;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.component.focusmanager.a_2;
import com.lanredor.library.util.bNotDup.DensityUtil;

/**
 * 焦点组件
 */

public class FocusComponent {
    /**
     * Built once in the constructor. setFocusEnabled only switches it on or off.
     */
    private a_2 focusManager;

    public FocusComponent(MTCamera.d host, int focusViewId, int focusSize) {
        // The focus view is square, focusSize on each side. The two mode strings get false and
        // true respectively.
        this.focusManager = (new a_2.a_3(focusSize, focusSize)).a(focusViewId).a("FOCUS_ONLY", false).b("FOCUS_AND_METERING", true).a();
        host.a(this.focusManager);
    }

    public FocusComponent(MTCamera.d host, int focusViewId, Context context) {
        // Uses 80 converted by DensityUtil.dp2px for the current context.
        this(host, focusViewId, DensityUtil.dp2px(context, 80.0F));
    }

    public void setFocusEnabled(boolean enabled) {
        this.focusManager.a(enabled);
    }
}
