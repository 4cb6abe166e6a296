package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives flash and focus mode changes.
 */

public interface StringListener extends BaseListener {
    /** Receive the new flash mode. */
    void onFlashModeChanged(String flashMode);
    /** Receive the new focus mode. */
    void onFocusModeChanged(String focusMode);
}
