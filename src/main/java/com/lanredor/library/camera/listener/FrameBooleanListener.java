package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseFrameListener;
import com.lanredor.library.renderarch.arch.draw.DrawFilter;

/**
 * Frame listener that also acts as a {@link DrawFilter}.
 */

public interface FrameBooleanListener extends BaseFrameListener, DrawFilter {

    /** Notify that the enabled state has changed. */
    boolean onEnabledChanged(boolean enabled);
}
