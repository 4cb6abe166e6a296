package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.renderarch.arch.data.model.ShaderInfo;

/**
 * Receives frame callbacks with ShaderInfo state.
 */

public interface FrameListener extends BaseListener {

    /** Called for each available frame with the current {@link ShaderInfo}. */
    void onFrame(ShaderInfo frameData);
}
