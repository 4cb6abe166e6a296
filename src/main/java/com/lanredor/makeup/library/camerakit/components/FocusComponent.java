package com.lanredor.makeup.library.camerakit.components;

import android.content.Context;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.component.focusmanager.AutoFocusManager;
import com.lanredor.library.util.bNotDup.DensityUtil;

/**
 * 焦点组件
 */

public class FocusComponent {
    /**
     * Built once in the constructor. setFocusEnabled only switches it on or off.
     */
    private AutoFocusManager focusManager;

    public FocusComponent(MTCamera.Builder host, int focusViewId, int focusSize) {
        // The focus view is square, focusSize on each side. Focus on preview shows no focus view;
        // focus on touch shows it.
        this.focusManager = new AutoFocusManager.Builder(focusSize, focusSize).setViewId(focusViewId)
                .setPreviewFocus("FOCUS_ONLY", false).setTouchFocus("FOCUS_AND_METERING", true).build();
        host.addComponent(this.focusManager);
    }

    public FocusComponent(MTCamera.Builder host, int focusViewId, Context context) {
        // Uses 80 converted by DensityUtil.dp2px for the current context.
        this(host, focusViewId, DensityUtil.dp2px(context, 80.0F));
    }

    public void setFocusEnabled(boolean enabled) {
        this.focusManager.setEnabled(enabled);
    }
}
